/*
 * Receives the HTTP response on OkHttp's callback thread, reads the whole body as text and hands
 * it to an AccessTokenTask run on the activity's UI thread.
 */
package app.booking;

import com.zalrolin.g4kassemobil.PayWithSumUp;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class SumUpCallback implements Callback {
    public final PayWithSumUp activity;

    @Override
    public final void onFailure(Call call, IOException e) {

    }

    @Override
    public final void onResponse(Call call, Response response) {
        String answer = null;
        try {
            answer = response.body().string();
        } catch (IOException e) {
            // If the body cannot be read, nothing is posted to the activity.
            e.printStackTrace();
            return;
        }

        activity.runOnUiThread(new AccessTokenTask(this, answer));
    }

    public SumUpCallback(PayWithSumUp activity) {
        this.activity = activity;
    }
}
