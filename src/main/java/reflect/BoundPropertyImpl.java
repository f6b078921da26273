package reflect;

public final class BoundPropertyImpl extends BoundPropertyReference {

    public BoundPropertyImpl(g8.d_2 binding, String signature) {
        // Binds no receiver and uses flags 0. The binding must implement ClassContainer to supply
        // its Java class.
        super(CallableReference.NO_RECEIVER, ((ClassContainer) binding).getJClass(), signature, 0);
    }
}
