package app.signin;

import binder.BinderStubBase;

/**
 * signIn casts its callbacks to BinderStubBase, so they should extend this class.
 */
public abstract class AbstractSignInCallbacks extends BinderStubBase implements SignInCallbacks {
}
