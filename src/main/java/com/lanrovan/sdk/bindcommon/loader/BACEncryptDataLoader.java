/*
 * Supplies the public key used for encryption, together with an MD5 of its raw bytes, as an RxJava
 * stream. loadEncryptInfo first reads a DER certificate from a fixed file in the app storage
 * directory through loadLocalKey. When that read yields null, it asks the remote client to
 * download the key into that same file and then reads it again. A final step turns a still-null
 * result into an error, so subscribers get either a filled EncryptInfo or onError. The key file on
 * disk is the only state shared between the download and the reads.
 */
package com.lanrovan.sdk.bindcommon.loader;

import com.lanrovan.lib.common.utils.FileUtil;
import com.lanrovan.lib.common.utils.MD5Util;
import com.lanrovan.lib.extension.app.AppContextStatic;
import com.lanrovan.lib.extension.loader.BaseMultiCastLoader;
import com.lanrovan.lib.extension.remote.SimpleThrowable;
import com.lanrovan.sdk.bindcommon.BACSDK;
import com.lanrovan.sdk.bindcommon.protocol.request.BACNbkPublicKeyRequest;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class BACEncryptDataLoader extends BaseMultiCastLoader<BACEncryptDataLoader.EncryptInfo> {
    /**
     * Every step is built with Observable.create, so nothing runs until subscription, and each new
     * subscription reads the key file again.
     */
    @Override
    protected Observable<EncryptInfo> loadEncryptInfo() {
        return loadLocalKey()
                .flatMap(new Func1<EncryptInfo, Observable<EncryptInfo>>() {
                    @Override
                    public Observable<EncryptInfo> call(final EncryptInfo encryptInfo) {
                        Observable<EncryptInfo> observable;
                        if (encryptInfo == null) {
                            // no usable local key: download it, then read it again
                            BACNbkPublicKeyRequest nbkPublicKeyRequest = new BACNbkPublicKeyRequest();
                            // Asking for the DER form matches the X.509 certificate parse that
                            // loadLocalKey applies to the saved bytes.
                            nbkPublicKeyRequest.type = "der";
                            observable = BACSDK.getMsgPackRemoteClient()
                                    .downloadPublicKey(nbkPublicKeyRequest, getKeyFile().getPath())
                                    .flatMap(new Func1<String, Observable<EncryptInfo>>() {
                                        @Override
                                        public Observable<EncryptInfo> call(String s) {
                                            // The download's String item is ignored and the key is
                                            // read back from the file, so a file that still can't
                                            // be parsed gives null here.
                                            return loadLocalKey();
                                        }
                                    });
                        } else {
                            // Re-emits the key that was already loaded from disk, unchanged.
                            observable = Observable.create(new Observable.OnSubscribe<EncryptInfo>() {
                                @Override
                                public void call(Subscriber<? super EncryptInfo> subscriber) {
                                    subscriber.onNext(encryptInfo);
                                    subscriber.onCompleted();
                                }
                            });
                        }
                        return observable;
                    }
                })
                .flatMap(new Func1<EncryptInfo, Observable<EncryptInfo>>() {
                    @Override
                    public Observable<EncryptInfo> call(final EncryptInfo encryptInfo) {
                        return Observable.create(new Observable.OnSubscribe<EncryptInfo>() {
                            @Override
                            public void call(Subscriber<? super EncryptInfo> subscriber) {
                                // Only the download branch can bring null here, when the reread
                                // after downloading still finds no usable certificate.
                                if (encryptInfo == null) {
                                    subscriber.onError(new SimpleThrowable("操作失败，无法加载安全模块！"));
                                    subscriber.onCompleted();
                                } else {
                                    subscriber.onNext(encryptInfo);
                                    subscriber.onCompleted();
                                }
                            }
                        });
                    }
                });
    }

    private File getKeyFile() {
        return new File(FileUtil.getStorageDir(AppContextStatic.getContext()), "jalvotra.der");
    }

    /**
     * Emits one item: null when the file can't be read or its bytes don't parse as an X.509
     * certificate, otherwise the certificate's public key with the MD5 of the whole file. The file
     * work runs on an io thread and the item arrives on the Android main thread.
     */
    private Observable<EncryptInfo> loadLocalKey() {
        return Observable.create(new Observable.OnSubscribe<EncryptInfo>() {
            @Override
            public void call(Subscriber<? super EncryptInfo> subscriber) {
                byte[] keyData = FileUtil.readBytes(getKeyFile());
                if (keyData == null) {
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                } else {
                    PublicKey publicKey = null;
                    try {
                        CertificateFactory cff = CertificateFactory.getInstance("X.509");
                        Certificate cf = cff.generateCertificate(new ByteArrayInputStream(keyData));
                        publicKey = cf.getPublicKey();
                    } catch (Exception e) {
                        // an unreadable certificate leaves publicKey null
                    }
                    if (publicKey == null) {
                        subscriber.onNext(null);
                        subscriber.onCompleted();
                    } else {
                        EncryptInfo encryptInfo = new EncryptInfo();
                        encryptInfo.publicKey = publicKey;
                        // The hash covers the raw certificate file bytes, not just the encoded
                        // key.
                        encryptInfo.keyMd5 = MD5Util.getMD5(keyData);
                        subscriber.onNext(encryptInfo);
                        subscriber.onCompleted();
                    }
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Result of a load; loadLocalKey fills both fields together.
     */
    public static class EncryptInfo {
        public PublicKey publicKey;
        public String keyMd5;
    }
}
