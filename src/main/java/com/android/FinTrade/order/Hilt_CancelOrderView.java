/*
 * Gives the dialog its dependencies as soon as it attaches, and wraps its context and layout
 * inflater so that views and view models created under it can reach the same fragment component.
 * Both attach callbacks lead to one context set-up and one injection, and the component manager is
 * built lazily, once per fragment.
 */
package com.android.FinTrade.order;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * The base that @AndroidEntryPoint gives CancelOrderView (what hilt-compiler would generate), in the
 * style of the hand-written Hilt files beside it: on attach it injects the dialog through FragmentC
 * (Car99Application_HiltComponents), which implements CancelOrderView_GeneratedInjector. The host
 * activity must itself be a Hilt entry point (Hilt_OrderDetailCreateActivity).
 */
public abstract class Hilt_CancelOrderView extends DialogFragment implements GeneratedComponentManagerHolder {
    private ContextWrapper componentContext;

    /**
     * Volatile and read under componentManagerLock with a second check, so exactly one manager is
     * created even if two threads ask for it at once.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * The androidx onAttach(Context) also calls the deprecated onAttach(Activity) when there is a
     * host activity, so both overrides run on one attach; this flag keeps injection to a single
     * call.
     */
    private boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        initializeComponentContext();
        inject();
    }

    private void initializeComponentContext() {
        if (componentContext == null) {
            // Built once, from the real host context, so it can be called only while attached.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public Context getContext() {
        // Detached: no context, as for any fragment.
        if (super.getContext() == null) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated for the dialog get a context wrapper that leads back to this fragment's
        // component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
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
            ((CancelOrderView_GeneratedInjector) generatedComponent()).injectCancelOrderView((CancelOrderView) this);
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so view models that Hilt knows about are built from the
        // component, and others fall back to the default.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
