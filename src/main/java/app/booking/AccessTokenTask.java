/*
 * Cuts an access token out of a response body by fixed string offsets and stores it in the
 * merchant config of the owner's activity; it runs on the UI thread.
 */
package app.booking;

public final class AccessTokenTask implements Runnable {
    public final SumUpCallback owner;

    public final String response;

    @Override
    public final void run() {
        if (response.trim().length() > 20 && response.contains("access_token")) {
            // the token value lies between the "access_token" and "token_type" keys
            int tokenLen = response.indexOf("access_token") + 15;
            int tokenLenEnd = response.indexOf("token_type") - 3;
            AppConfig config = owner.activity.merchantConfig;
            config.accessToken = response.substring(tokenLen, tokenLenEnd);
        }
    }

    public AccessTokenTask(SumUpCallback owner, String response) {
        this.owner = owner;
        this.response = response;
    }

}
