/*
 * Exposes an ID-card scanner to React Native as "IDCardScanManager", settling one JavaScript
 * promise per scan of the front or back side. scanIDCard stores the promise in mScanPromise and
 * starts IDCardActivity. onActivityResult maps the scanner's result code to a rejection or, on
 * success, takes the recognized card and image bytes out of the LFIntentTransportData singleton
 * and passes them to getResultIDCard. That method asks LFIDCardResultPresenter for view data, and
 * its callback ends in resolve, which saves the image as a PNG on a background thread and resolves
 * with a JSON string, or in reject. mScanPromise is the only shared state: every branch that
 * settles it also clears it, and a new scan call replaces it.
 */
package com.lanrovan.dijin.sdk.loan.rn.module;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.welvarex.idcard.IDCardActivity;
import com.welvarex.idcard.IDCardRecognizer;
import com.welvarex.network.LFIDCardResultPresenter;
import com.welvarex.ocr.card.Card;
import com.welvarex.ocr.idcard.IDCard;
import com.welvarex.result.IDCardViewData;
import com.welvarex.utils.LFIntentTransportData;
import com.lanrovan.dijin.base.util.DeviceUtil;
import com.lanrovan.dijin.base.util.FileHelper;
import com.lanrovan.utils.BitmapUtil;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

/**
 * @Package com.lanrovan.dijin.sdk.loan.rn.module
 * 身份证扫描模块，提供正反面以及正反面的扫描
 */

public class IDCardScanModule extends ReactContextBaseJavaModule implements ActivityEventListener {

    /**
     * Rejection code used when scanIDCard is called while no activity is in the foreground.
     */
    private static final String E_ACTIVITY_DOES_NOT_EXIST = "E_ACTIVITY_DOES_NOT_EXIST";

    // 扫描结果回调错误码
    public static final String RESULT_CANCELED = "400";
    /**
     * Codes passed to promise.reject: RESULT_CANCELED for scanner result 0,
     * RESULT_CAMERA_NOT_AVAILABLE for 2 and RESULT_RECOGNIZER_INIT_FAILED for 3. RESULT_UNDEFINED
     * covers a missing or unsupported type, a missing card result, a failed parse and a failed
     * image save.
     */
    public static final String RESULT_RECOGNIZER_INIT_FAILED = "200";
    public static final String RESULT_CAMERA_NOT_AVAILABLE = "100";
    public static final String RESULT_AUTHENTICATION_FAILED = "300";
    public static final String RESULT_UNDEFINED = "001";

    private int IDCARD_REQUEST_CODE = 1;
    // 身份证正面
    public static final int IDCARD_FRONT = 2;
    // 身份证反面
    public static final int IDCARD_BACK = 3;
    // 身份证人像面
    public static final int IDCARD_USER = 1;
    // 身份证正反面 图片上传
    public static final int IDCARD_FRONT_AND_BACK = 0;
    // 识别姓名和号码
    public static final int IDCARD_NAME_AND_NUM = 4;

    /**
     * Bitmaps decoded from the last successful scan. Both are reset at the start of each success
     * branch, and at most one is set per scan because a card result carries a single side.
     */
    private Bitmap imageFront = null;
    private Bitmap imageBack = null;

    /**
     * Promise of the scan in flight. It is set by scanIDCard and cleared as soon as it is resolved
     * or rejected, so later callbacks find null and do nothing.
     */
    private Promise mScanPromise;

    private final ReactApplicationContext mReactContext;

    public IDCardScanModule(ReactApplicationContext reactContext) {
        super(reactContext);
        // Registration lets onActivityResult receive the result of IDCardActivity started from the
        // current activity.
        reactContext.addActivityEventListener(this);
        mReactContext = reactContext;
    }

    @Override
    public String getName() {
        return "IDCardScanManager";
    }

    @Nullable
    @Override
    public Map<String, Object> getConstants() {
        // Only 0 (front) and 1 (back) are accepted by scanIDCard's type option. Any other number,
        // including these exported IDCARD_* values, takes its rejection branch.
        final Map<String, Object> constants = new HashMap<>();
        // 正反面
        constants.put("IDCardFrontAndBack", IDCARD_FRONT_AND_BACK);
        //人像面
        constants.put("IDCardUser", IDCARD_USER);
        constants.put("IDCardFront", IDCARD_FRONT);
        constants.put("IDCardBack", IDCARD_BACK);
        constants.put("IDCardNameAndNum", IDCARD_NAME_AND_NUM);
        return constants;
    }

    // {"type":0} 开始扫描：type=0 身份证正面扫描，type=1 身份证反面扫描，其他类型不处理
    @ReactMethod
    public void scanIDCard(ReadableMap options, Promise promise) {
        Activity currentActivity = getCurrentActivity();
        Intent intent = null;
        if (currentActivity == null) {
            promise.reject(E_ACTIVITY_DOES_NOT_EXIST, "Activity doesn't exist");
        } else {
            // Stored before the type is checked. The rejection branches below clear it again, so a
            // stale result cannot settle an already rejected promise.
            mScanPromise = promise;
            if (options.hasKey("type")) {
                int type = options.getInt("type");
                // Maps the JS type to an internal mode. For example, {"type":1} gives IDCARD_BACK,
                // which launches the BACK recognize mode with the back-side scan tip.
                int itype = -1;
                if (type == 0) {
                    itype = IDCARD_FRONT;
                } else if (type == 1) {
                    itype = IDCARD_BACK;
                } else {
                    mScanPromise = null;
                    promise.reject(RESULT_UNDEFINED, "不支持的扫描类型");
                    return;
                }
                // itype is always IDCARD_FRONT or IDCARD_BACK here, because other types returned
                // above, so intent is non-null when the extras below are added.
                switch (itype) {
                    case IDCARD_FRONT:
                        intent = new Intent(currentActivity, IDCardActivity.class);
                        intent.putExtra("com.welvarex.idcard.recognizeMode", IDCardRecognizer.Mode.FRONT);
                        intent.putExtra("com.welvarex.card.scanTips", "请将身份证正面放入扫描框内");
                        break;
                    case IDCARD_BACK:
                        intent = new Intent(currentActivity, IDCardActivity.class);
                        intent.putExtra("com.welvarex.idcard.recognizeMode", IDCardRecognizer.Mode.BACK);
                        intent.putExtra("com.welvarex.card.scanTips", "请将身份证反面放入扫描框内");
                        break;
                    default:
                        break;
                }
                intent.putExtra("com.welvarex.card.orientation", 1);
                // The same "com.welvarex.card.image" key is later read from LFIntentTransportData
                // to get the captured image bytes.
                intent.putExtra("com.welvarex.card.image", true);
                currentActivity.startActivityForResult(intent, IDCARD_REQUEST_CODE);
            } else {
                mScanPromise = null;
                promise.reject(RESULT_UNDEFINED, "缺少扫描类型");
            }
        }
    }


    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        String errorMessage;
        // Branches on resultCode: 0 cancel, 1 success, 2 camera unavailable, 3 recognizer init
        // failure. Any other code leaves the pending promise unsettled.
        switch (resultCode) {
            // 扫描被取消
            case 0:
                if (mScanPromise != null) {
                    errorMessage = "扫描被取消";
                    mScanPromise.reject(RESULT_CANCELED, errorMessage);
                    mScanPromise = null;
                }
                break;
            // 扫描成功
            case 1:
                // Cleared so bitmaps from an earlier scan cannot be reused for this result.
                imageFront = null;
                imageBack = null;
                byte[] bytesFront = null;
                byte[] bytesBack = null;
                IDCard idcard = null;
                try {
                    // If the scan result entry is absent, idcard is null and getSide throws. The
                    // catch below swallows that, so the null-result rejection further down handles
                    // it.
                    idcard = (IDCard) getReturnResult("com.welvarex.card.scanResult");
                    if (idcard.getSide() == Card.Side.FRONT) {
                        bytesFront = (byte[]) getReturnResult("com.welvarex.card.image");
                    } else if (idcard.getSide() == Card.Side.BACK) {
                        bytesBack = (byte[]) getReturnResult("com.welvarex.card.image");
                    }
                } catch (Exception e) {
                }
                if (bytesFront != null) {
                    // decodeByteArray returns null when the bytes are not a decodable image.
                    // resolve then treats the missing bitmap as a save failure.
                    imageFront = BitmapFactory.decodeByteArray(bytesFront, 0, bytesFront.length);
                }
                if (bytesBack != null) {
                    imageBack = BitmapFactory.decodeByteArray(bytesBack, 0, bytesBack.length);
                }
                if (idcard != null) {
                    if (idcard.getSide() == Card.Side.FRONT) {// 正面
                        // Only the bitmap matching the card's side is non-null, and
                        // getResultIDCard picks it again by side.
                        getResultIDCard(idcard, Card.Side.FRONT,
                                imageFront, imageBack);
                    } else if (idcard.getSide() == Card.Side.BACK) { // 反面
                        getResultIDCard(idcard, Card.Side.BACK,
                                imageFront, imageBack);
                    }
                } else {
                    errorMessage = "身份证识别结果出现异常";
                    if (mScanPromise != null) {
                        mScanPromise.reject(RESULT_UNDEFINED, errorMessage);
                        mScanPromise = null;
                    }
                }
                break;
            // 拒绝授权
            case 2:
                //权限错误
                errorMessage = "摄像头不可用，或用户拒绝授权使用";
                if (mScanPromise != null) {
                    mScanPromise.reject(RESULT_CAMERA_NOT_AVAILABLE, errorMessage);
                    mScanPromise = null;
                }
                break;
            // 算法SDK初始化失败
            case 3:
                errorMessage = "算法SDK初始化失败：可能是模型路径错误，SDK权限过期，包名绑定错误";
                if (mScanPromise != null) {
                    mScanPromise.reject(RESULT_RECOGNIZER_INIT_FAILED, errorMessage);
                    mScanPromise = null;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    /**
     * Posts the rejection to the UI thread. If there is no current activity or it is finishing, it
     * returns without settling, and the promise stays pending.
     */
    private void reject(final String error) {
        Activity currentActivity = getCurrentActivity();
        if (currentActivity == null || currentActivity.isFinishing()) {
            return;
        }
        currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mScanPromise != null) {
                    mScanPromise.reject(RESULT_UNDEFINED, error);
                    mScanPromise = null;
                }
            }
        });
    }

    /**
     * Reads and then removes the entry from the process-wide transport store, so each key is
     * consumed once and the next scan cannot see stale data.
     */
    private Object getReturnResult(String key) {
        Object obj = LFIntentTransportData.getInstance().getData(key);
        LFIntentTransportData.getInstance().removeData(key);
        return obj;
    }

    //获取身份证的信息
    public void getResultIDCard(IDCard idCard, Card.Side side,
                                Bitmap frontIcon, Bitmap backIcon) {
        // Picks the image for the recognized side, e.g. FRONT uses frontIcon. Any other side
        // leaves picRes null.
        Bitmap picRes = null;
        if (side == Card.Side.FRONT) {
            picRes = frontIcon;
        } else if (side == Card.Side.BACK) {
            picRes = backIcon;
        }
        final Bitmap cache = picRes;
        LFIDCardResultPresenter presenter = new LFIDCardResultPresenter();
        // App id and secret come from manifest metadata. A null view data result and the fail
        // callback both end in reject with RESULT_UNDEFINED.
        presenter.getCardViewData(DeviceUtil.getMetaData("OCR_APP_ID"), DeviceUtil.getMetaData("OCR_APP_SECRET"),
                idCard, new LFIDCardResultPresenter.ICardResultCallback() {
                    @Override
                    public void callback(IDCardViewData cardViewData) {
                        if (cardViewData != null) { // 正确
                            resolve(cache, cardViewData);
                        } else {
                            reject("身份证解析失败，请稍后再试！");
                        }
                    }

                    @Override
                    public void fail(String errMsg) {
                        reject(errMsg);
                    }
                });
    }

    /**
     * Returns without settling when no activity is current. Otherwise the JSON work starts on the
     * UI thread and the file write moves to a new thread.
     */
    private void resolve(final Bitmap picRes, final IDCardViewData idCard) {
        Activity currentActivity = getCurrentActivity();
        if (currentActivity == null) {
            return;
        }
        currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String jsonString = JSON.toJSONString(idCard);
                // Round-trips through fastjson so the result becomes a mutable JSONObject that the
                // image fields can be added to.
                final JSONObject jsonObject = JSON.parseObject(jsonString);
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The timestamp keeps successive saves apart, e.g. millis 123456 gives
                        // "fund123456.png" inside the fund data directory.
                        String fileName = "fund" + System.currentTimeMillis() + ".png";
                        String filePath = FileHelper.getFundDataDir() + "/" + fileName;
                        String fileType = "image/png";
                        boolean flag = BitmapUtil.saveBitmapAsPng(picRes, filePath);
                        // The bitmap is recycled only after a successful save. If the save fails,
                        // the promise is rejected.
                        if (flag && picRes != null) {
                            picRes.recycle();
                        }
                        if (!flag || picRes == null) {
                            if (mScanPromise != null) {
                                mScanPromise.reject(RESULT_UNDEFINED, "身份证图片保存失败");
                                mScanPromise = null;
                            }
                            return;
                        }
                        // The resolved value is a JSON string, not a map, with imgPath,
                        // imgFileName and imgType added to the recognized fields.
                        jsonObject.put("imgPath", filePath);
                        jsonObject.put("imgFileName", fileName);
                        jsonObject.put("imgType", fileType);
                        String message = jsonObject.toJSONString();
                        if (mScanPromise != null) {
                            mScanPromise.resolve(message);
                            mScanPromise = null;
                        }
                    }
                });
                thread.start();
            }
        });
    }
}
