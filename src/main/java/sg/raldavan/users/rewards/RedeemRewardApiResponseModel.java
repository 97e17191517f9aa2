/*
 * Holds the integer status and the message text of a reward redemption reply.
 */
package sg.raldavan.users.rewards;

public class RedeemRewardApiResponseModel {
    public int status;
    public String message;
}
