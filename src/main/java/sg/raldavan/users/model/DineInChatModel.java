/*
 * message, sender_name and attachment start null; send_at and the URLs start empty; isMine starts
 * at 0.
 */
package sg.raldavan.users.model;

public class DineInChatModel {
    public String message;
    public String sender_name;
    public String send_at = "";
    public String attachment_thumb_url = "";
    public String attachment_main_url = "";
    public int isMine = 0;
    public String attachment;
}
