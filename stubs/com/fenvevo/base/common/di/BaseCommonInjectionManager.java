package com.fenvevo.base.common.di;

/**
 * Stand-in for the SDK's holder of the base component (not in the repo): DaggerHandler sets it,
 * SumUpBaseActivity reads it. Until then it holds SdkBaseCommonComponent.
 */
public final class BaseCommonInjectionManager {
    public static final BaseCommonInjectionManager INSTANCE = new BaseCommonInjectionManager();
    public static BaseCommonComponent baseCommonComponent = new SdkBaseCommonComponent();

    private BaseCommonInjectionManager() {
    }

    public void setBaseCommonComponent(BaseCommonComponent component) {
        baseCommonComponent = component;
    }
}
