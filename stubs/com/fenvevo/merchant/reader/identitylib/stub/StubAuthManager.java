/*
 * Reports never authenticated with no token; the show methods return Unit at once without opening
 * a screen, and getMigrationHint returns null.
 */
package com.fenvevo.merchant.reader.identitylib.stub;

import com.fenvevo.identity.auth.data.migration.PreAuthResponse;
import com.fenvevo.base.network.model.ApiResponse;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import java.util.UUID;
import android.content.Intent;
import android.app.Activity;
import com.fenvevo.identity.auth.manager.AuthManager;

/** Stand-in for the SDK's auth manager stub (not in the repo): the SDK build signs in through its own screens, never through this manager. */
public class StubAuthManager implements AuthManager {

    @Override public boolean isAuthenticated() { return false; }
    @Override public boolean needsTokenRefresh() { return false; }
    @Override public String getCachedToken() { return null; }
    @Override public Object showAuthorization(Activity activity, String s, UUID uuid, Continuation<? super Unit> c) { return Unit.INSTANCE; }
    @Override public Object getMigrationHint(String a, String b, String c, Continuation<? super ApiResponse<PreAuthResponse>> k) { return null; }
    @Override public Object showMigration(Activity activity, String s, UUID uuid, Continuation<? super Unit> c) { return Unit.INSTANCE; }
    @Override public Object showSignUp(Activity activity, UUID uuid, Continuation<? super Unit> c) { return Unit.INSTANCE; }
    @Override public void finalizeAuthorization(Intent intent, AuthorizationCallback callback) { }
    @Override public void clear() { }
}
