/*
 * Checks whether a device link is available and reports the answer once through a ConnectCallback.
 * getConnectResult first asks the native library for remote battery values on the caller's thread.
 * Only if that yields nothing does it run a scan on an io thread and deliver the result on the
 * main thread. The Rx chain is tied to the owning BaseActivity and ends at its DESTROY event.
 */
package com.ralvator.john.hummingbird.music;

import com.tornelio.libbb.BebirdTube;
import com.tornelio.libbb.NativeLibs;
import com.ralvator.library.activitys.BaseActivity;
import com.trello.rxlifecycle4.android.ActivityEvent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class ConnectUtils {
    protected BebirdTube mBebirdTube = null;
    public BaseActivity activity;
    /**
     * The activity supplies the lifecycle that the scan chain in getConnectResult is bound to.
     */
    public ConnectUtils(BaseActivity activity){
        this.activity=activity;
    }
    public ConnectUtils.ConnectCallback connectCallback;

    public void getConnectResult(ConnectUtils.ConnectCallback callbackq){
        // On this branch the callback runs synchronously on the caller's thread, before the method
        // returns.
        if (connectML()){
            if (callbackq!=null){
                callbackq.connectResule(true);
            }
        }else {

            // Emits exactly one value and never completes: 1 when a tube was found, -1 otherwise.
            Observable.create(new ObservableOnSubscribe<Integer>() {
                @Override
                public void subscribe(ObservableEmitter<Integer> emitter) throws Throwable {
                    if (connectBB()){
                        emitter.onNext(1);
                    }else{
                        emitter.onNext(-1);
                    }
                }
            }).subscribeOn(Schedulers.io())
                    .compose(activity.<Integer>bindUntilEvent(ActivityEvent.DESTROY))
                    .toFlowable(BackpressureStrategy.BUFFER)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Integer>() {
                        @Override
                        public void onSubscribe(Subscription s) {
                            if (s!=null){
                                // Requesting one item matches the single emission; without a
                                // request the buffered value would never be delivered.
                                s.request(1);
                            }
                        }

                        @Override
                        public void onNext(Integer value) {
                            if (callbackq!=null){
                                // The emitted 1 maps to true and -1 maps to false.
                                callbackq.connectResule(value>0);
                            }
                        }

                        @Override
                        public void onError(Throwable t) {

                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }

    // A device that reports remote battery values counts as connected
    public boolean connectML(){
        int[] isConnected = NativeLibs.libBBCmdGetRemoteBattery2();
        if(null != isConnected && isConnected.length >= 2){
            return true;
        }
        return false;
    }

    /**
     * When called from getConnectResult, this runs on the io scheduler; it returns true only when
     * StartScan returns a non-null tube.
     */
    public boolean connectBB(){
        BebirdTube tube = BebirdTube.StartScan(58090, false);
        if (tube != null) {
            return true;
        }
        return false;
    }


    public void setConnectCallback(ConnectCallback connectCallback) {
        this.connectCallback = connectCallback;
    }
    public interface ConnectCallback {
        public void connectResule(boolean isConnect);
    }

}
