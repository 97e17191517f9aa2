/*
 * Declares the one callback that receives a response body tagged with its request code.
 */
package sg.raldavan.users.controller;

public interface WebserviceInterface {
    void onSuccess(int requestCode, String response);
}
