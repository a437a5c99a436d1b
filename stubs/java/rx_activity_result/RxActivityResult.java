package rx_activity_result;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Stand-in for RxActivityResult (com.github.VictorAlbertos:RxActivityResult, served only by JitPack):
 * starts an Intent for a result from the given activity through a headless fragment and emits the
 * result once. Only the members the app calls.
 */
public final class RxActivityResult {
    private RxActivityResult() {
    }

    public static <T extends Activity> Builder<T> on(T activity) {
        return new Builder<>(activity);
    }

    public static final class Builder<T extends Activity> {
        private final T activity;

        Builder(T activity) {
            this.activity = activity;
        }

        public Observable<Result<T>> startIntent(final Intent intent) {
            return Observable.defer(() -> {
                PublishSubject<Result<T>> subject = PublishSubject.create();
                ResultFragment<T> fragment = new ResultFragment<>();
                fragment.intent = intent;
                fragment.subject = subject;
                FragmentManager manager = activity.getFragmentManager();
                manager.beginTransaction().add(fragment, ResultFragment.TAG + System.identityHashCode(fragment)).commitAllowingStateLoss();
                manager.executePendingTransactions();
                return subject;
            });
        }
    }

    /**
     * Headless fragment that starts the intent and hands its result on.
     */
    public static final class ResultFragment<T extends Activity> extends Fragment {
        static final String TAG = "rx_activity_result";
        private static final int REQUEST_CODE = 0x5241;
        Intent intent;
        PublishSubject<Result<T>> subject;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (intent != null) {
                startActivityForResult(intent, REQUEST_CODE);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode != REQUEST_CODE || subject == null) {
                return;
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            subject.onNext(new Result<T>(resultCode, data));
            subject.onCompleted();
        }
    }
}
