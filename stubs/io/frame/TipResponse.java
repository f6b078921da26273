package io.frame;

import app.model.ResponseMessage;

/** Stand-in (SDK-internal, not in the repo): the reader's reply to a tip entry. */
public final class TipResponse {
    public final ResponseMessage response;

    public TipResponse(ResponseMessage response) {
        this.response = response;
    }
}
