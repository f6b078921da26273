package app.signin;

import com.google.android.gms.internal.base.zab;
import com.google.android.gms.signin.internal.zae;

/**
 * signIn casts its callbacks to the binder stub base (zab), so they should extend this class.
 */
public abstract class AbstractSignInCallbacks extends zab implements zae {
    public AbstractSignInCallbacks() {
        super("com.google.android.gms.signin.internal.ISignInCallbacks");
    }
}
