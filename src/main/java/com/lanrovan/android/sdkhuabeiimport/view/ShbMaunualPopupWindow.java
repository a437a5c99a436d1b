/*
 * Lets the user type a bill amount and pick repayment day 9 or 10 in a popup at the bottom of the
 * activity. The constructor inflates the layout once and wires the close button, the repay-day
 * radio group and a keyboard listener. showPopup then builds the inner popup if none exists,
 * attaches a fresh amount watcher, toggles the keyboard, shows the popup and dims the activity.
 * Pressing Done checks the amount and hands it, the presenter's repay day and the success listener
 * to the presenter for submission.
 */
package com.lanrovan.android.sdkhuabeiimport.view;

import android.app.Activity;
import android.content.Context;
import android.text.InputType;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.sdkhuabeilogin.R;
import com.lanrovan.android.sdkhuabeiimport.data.ShbJsonString;
import com.lanrovan.android.sdkhuabeiimport.model.ShbMannualPopWinModel;
import com.lanrovan.android.sdkhuabeiimport.presenter.ShbMannualPopWinPresenter;
import com.lanrovan.android.sdkhuabeiimport.utils.ShbSoftKeyBoardListener;
import com.lanrovan.android.sdkhuabeiimport.utils.ShbTwoTextWatcher;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.math.BigDecimal;

/**
 * What the user sees is the inner popupWindow built in showPopup, not this object. The dismiss()
 * override below only applies to this object.
 */
public class ShbMaunualPopupWindow extends PopupWindow {

    /**
     * Inclusive upper bound for the amount. 10 to the 7th is 10,000,000, so 10000000 passes and
     * 10000000.01 is rejected.
     */
    private final int maxAmount = (int) Math.pow(10, 7);

    /**
     * Holds the repay day chosen in the radio group and submits the repayment plan.
     */
    private ShbMannualPopWinPresenter presenter;

    /**
     * Read when Done is pressed rather than when showPopup runs, so setSuccessListener only has to
     * be called before the user submits.
     */
    private Response.Listener<ShbJsonString> successListener;

    private Activity activity;

    /**
     * Inner popup. It is null until the first showPopup and becomes null again after the keyboard
     * hides.
     */
    private PopupWindow popupWindow;

    private ShbTwoTextWatcher amountWatcher;

    /**
     * Inflated once and reused by every inner popup, so typed text and the chosen repay day carry
     * over when the popup is rebuilt.
     */
    private View contentView;


    public ShbMaunualPopupWindow(final Activity context) {
        this.activity = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.shb_popup_manual_huabei, null);
        // When the keyboard hides, the inner popup is dismissed and dropped, so the next showPopup
        // builds a new one. A new keyboard listener is attached each time this class is
        // constructed.
        ShbSoftKeyBoardListener.attachListener(context, new ShbSoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void onSoftKeyBoardShown(int height) {
            }

            @Override
            public void onSoftKeyBoardHidden(int height) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
            }
        });

        ImageView back = (ImageView) contentView.findViewById(R.id.shb_close);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing keeps the inner popup, so showPopup can show it again without rebuilding it.
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });

        presenter = new ShbMannualPopWinPresenter(new ShbMannualPopWinModel());
        // Only the two day buttons change the repay day. Any other checked id leaves the
        // presenter's value unchanged.
        RadioGroup repayDayRg = (RadioGroup) contentView.findViewById(R.id.shb_repayday_rg);
        repayDayRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.shb_repayday_9_rb) {
                    presenter.setRepayDay(9);
                } else if (checkedId == R.id.shb_repayday_10_rb) {
                    presenter.setRepayDay(10);
                }
            }
        });
    }


    public void showPopup() {
        if (popupWindow == null) {
            // Passing true makes the popup focusable, so the amount field can take keyboard input.
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setTouchable(true);
            // Returning false lets every touch go on to the popup's normal handling.
            popupWindow.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });

            popupWindow.setFocusable(true);
            // With focus and outside touches enabled, a tap outside the popup dismisses it, which
            // runs the dismiss listener below.
            popupWindow.setOutsideTouchable(true);

            // Resizes the popup with the keyboard so the input field stays above it.
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Every dismiss path restores full window opacity, undoing the 0.7 dim set in
                    // showPopup.
                    setBackgroundAlpha(1f);
                }
            });
        }

        EditText inputEt = (EditText) contentView.findViewById(R.id.shb_input_amount_et);
        // Removing the old watcher keeps repeated showPopup calls from stacking several watchers on
        // the same field.
        if (amountWatcher != null) {
            inputEt.removeTextChangedListener(amountWatcher);
            amountWatcher = null;
        }
        amountWatcher = new ShbTwoTextWatcher(inputEt);
        inputEt.addTextChangedListener(amountWatcher);

        // Turning off long-click and refusing to create a selection action mode keep the copy and
        // paste menu from opening. Text then arrives only by typing, where the watcher checks each
        // edit.
        inputEt.setLongClickable(false);
        inputEt.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode,
                                               MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {

            }
        });
        // Asks for a numeric keyboard that also allows a decimal point.
        inputEt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // toggleSoftInput opens the keyboard if it is hidden and hides it if it is shown. Hiding
        // it later fires the constructor's keyboard listener, which dismisses and drops the inner
        // popup.
        final InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        //切换软键盘显示
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

        inputEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_DONE:
                        try {
                            // Empty or non-numeric text makes the BigDecimal constructor throw
                            // NumberFormatException, which the catch below answers with its own
                            // toast.
                            BigDecimal payment = new BigDecimal(v.getText().toString().trim());
                            // signum rejects zero and negative amounts, and compareTo rejects
                            // anything above maxAmount. The break then skips submission.
                            if (payment.signum() <= 0 || payment.compareTo(BigDecimal.valueOf(maxAmount)) > 0) {
                                Toast.makeText(activity, "请输入0.01～1000万的账单金额", Toast.LENGTH_SHORT).show();
                                break;
                            }

                            // The amount is sent in hundredths, truncated. For
                            // example, 12.34 becomes 1234.
                            presenter.submitRepayPlan(payment.movePointRight(2).longValue(), presenter.getRepayDay(), successListener,
                                    new WacErrorListener() {
                                        @Override
                                        public void onErrorResponse(WacError wacError) {
                                            // A failed submission shows the message carried by the
                                            // WacError.
                                            Toast.makeText(activity, wacError.getErrMsg(), Toast.LENGTH_LONG).show();
                                        }
                                    });
                        } catch (NumberFormatException e) {
                            Toast.makeText(activity, "请输入正确的金额", Toast.LENGTH_SHORT).show();
                        }
                        break;
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // for it still runs.
                return false;
            }
        });

        popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
        // The dim is applied after showing, and the dismiss listener set above puts the alpha
        // back.
        setBackgroundAlpha(0.7f);

    }


    /**
     * Sets the alpha of the activity's whole window, so everything behind the popup fades with it.
     */
    public void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    public void setSuccessListener(Response.Listener<ShbJsonString> listener) {
        this.successListener = listener;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        Toast.makeText(activity, "dismiss", Toast.LENGTH_LONG).show();
    }
}
