/*
 * Turns a stream of errors into retry signals for RxJava. Each error maps either to a one-shot
 * timer, whose emission lets the source be subscribed again under retryWhen, or back to the error,
 * which ends retrying. The delay is a fixed period or, with backoff on, grows exponentially from a
 * base time, and the attempt count lives in the instance.
 */
package com.velravik.sdk.rxhelper;

import android.util.Log;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

public class RetryFunc implements Func1<Observable<? extends Throwable>, Observable<?>> {

    private static final String TAG = RetryFunc.class.getSimpleName();
    private int maxRetryTimes = 3;// 最大重试次数
    private boolean backoff = false;// 退避方式
    private long delayBaseTime = 100;// 重试延迟时间基数 默认为100ms

    /**
     * Counts every error this instance has handled; it is only ever increased, so reusing the
     * instance continues the count.
     */
    private int currentRetryTime = 0;
    /**
     * Fixed delay in milliseconds, used only when backoff is off; setPeriod changes it.
     */
    private long period = 1000;

    public RetryFunc() {//无限重试
        this.maxRetryTimes = Integer.MAX_VALUE;
    }

    public RetryFunc(int retryTimes, long delayBaseInMills, boolean backOff) {
        this.maxRetryTimes = retryTimes;
        this.backoff = backOff;
        this.delayBaseTime = delayBaseInMills;
    }

    public void setPeriod(long period) {
        this.period = period;
    }

    @Override
    public Observable<?> call(Observable<? extends Throwable> errorObservable) {
        return errorObservable.flatMap(new Func1<Throwable, Observable<?>>() {
            @Override
            public Observable<?> call(Throwable throwable) {
                if (needRetry()) {
                    if (backoff) {
                        // 实现重试延迟时间指数级增长
                        long delay = getWaitTimeExp(currentRetryTime);// 延迟毫秒值
                        return Observable.timer(delay, TimeUnit.MILLISECONDS);
                    } else {
                        Log.d("rxretry", "need retry");
                        return Observable.timer(period, TimeUnit.MILLISECONDS);
                    }
                } else {
                    Log.d("rxretry", "no need retry");
                    return Observable.error(throwable);
                }
            }
        });
    }

    /**
     * 判断是否需要重试
     *
     * @return 是否需要重试
     */
    public boolean needRetry() {
        // 次数累加
        currentRetryTime += 1;
        // Calling this has a side effect: each call spends one attempt, so with maxRetryTimes 3
        // the fourth error is passed on.
        return currentRetryTime <= maxRetryTimes;
    }

    /**
     * 实现重试延迟时间指数级增长
     * delayTime = pow(2, x) * delayBaseTime
     */
    public long getWaitTimeExp(int x) {
        return (long) Math.pow(2, x) * delayBaseTime;
    }
}
