package com.dratavex.tuda.base;

import android.content.Context;

import com.blankj.utilcode.util.LogUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Hands a successful reply's data to onSuccess; a refused reply (its message) or a transport error
 * goes to onFail.
 */
public abstract class BaseObserver<T extends BaseBean> implements Observer<T> {

  private static final String TAG = "BaseObserver";

  protected Context context;

  public BaseObserver(Context context) {
    this.context = context;
  }

  @Override
  public void onSubscribe(Disposable d) {}

  @Override
  public void onNext(T bean) {
    if (bean.isSuccess()) {
      onSuccess(bean.getData());
    } else {
      onFail(bean.getMessage());
    }
  }

  @Override
  public void onError(Throwable e) {
    LogUtils.e(TAG, e);
    onFail(e);
  }

  @Override
  public void onComplete() {}

  public abstract void onSuccess(Object data);

  public abstract void onFail(Object error);
}
