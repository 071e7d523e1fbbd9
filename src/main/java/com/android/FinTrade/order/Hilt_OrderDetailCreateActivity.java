package com.android.FinTrade.order;

import androidx.lifecycle.ViewModelProvider;

import cn.com.belvotra.library.base.mvp.Base2Activity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * The base that @AndroidEntryPoint gives OrderDetailCreateActivity (what hilt-compiler and the Hilt
 * Gradle plugin's superclass rewrite would produce), in the style of the hand-written Hilt files
 * beside it: it sits between the activity and Base2Activity and injects before onCreate, through
 * ActivityC (Car99Application_HiltComponents), which implements
 * OrderDetailCreateActivity_GeneratedInjector.
 */
public abstract class Hilt_OrderDetailCreateActivity extends Base2Activity implements GeneratedComponentManagerHolder {
    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    protected Hilt_OrderDetailCreateActivity() {
        // Runs when the activity gets its context, before onCreate, so user is set in initView.
        addOnContextAvailableListener(context -> inject());
    }

    @Override
    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((OrderDetailCreateActivity_GeneratedInjector) generatedComponent())
                    .injectOrderDetailCreateActivity((OrderDetailCreateActivity) this);
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
