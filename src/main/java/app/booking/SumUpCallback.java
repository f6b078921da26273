package app.booking;

import com.zalrolin.g4kassemobil.PayWithSumUp;

import java.io.IOException;

import r8.c0_2;
import r8.e_2;

public final class SumUpCallback implements e_2 {
    public final PayWithSumUp activity;

    @Override
    public final void a(IOException e) {

    }

    @Override
    public final void b(c0_2 response) {
        String answer = null;
        // If reading the body fails, no task is posted. Otherwise the answer is handled on the UI
        // thread.
        try {
            answer = (String)response.w_3.K();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        activity.runOnUiThread(new AccessTokenTask(this, answer));
    }

    public SumUpCallback(PayWithSumUp activity) {
        this.activity = activity;
    }
}
