/*
 * Marks a LifecycleOwner that BasePresenter can obtain through BaseWrapper.
 */
package cn.com.belvotra.library.base.mvp;

import androidx.lifecycle.LifecycleOwner;

public interface BaseListener extends LifecycleOwner {
}
