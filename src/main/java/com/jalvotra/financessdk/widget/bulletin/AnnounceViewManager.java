/*
 * Loads the announcement for an area and keeps one AnnounceView in a host ViewGroup matching the
 * result. loadAnnounce fetches on the io scheduler, delivers on the main thread, and passes each
 * bean to showAnnounce; loadCompleteListener runs on completion or on error. showAnnounce reuses
 * or lazily creates the view, hides closable notices the user already closed, fills it through
 * showNotice, and attaches it. The attached flag makes addToParent and removeFromParent act only
 * when the state changes, and each delegates to its listener when one is set.
 */
package com.jalvotra.financessdk.widget.bulletin;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.jalvotra.financessdk.JalvotraFundEnv;
import com.jalvotra.financessdk.UrlDispatchEvent;
import com.lanrovan.android.financelib.tools.CacheManager;
import com.sdk.finances.http.DataObservables;
import com.sdk.finances.http.model.AnnounceBean;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class AnnounceViewManager {

	/**
	 * Tracks whether the view is in the parent, so repeated loads do not add it twice or remove it
	 * when it is absent.
	 */
	private boolean attached = false;
	private AnnounceView announceView;
	private IAnnounceViewCreator viewCreator;
	private OnAnnounceViewAddListener addListener;
	private OnAnnounceViewRemoveListener removeListener;
	OnLoadCompleteListener loadCompleteListener;

	public void setViewCreator(IAnnounceViewCreator viewCreator) {
		this.viewCreator = viewCreator;
	}

	public void setAddListener(OnAnnounceViewAddListener listener) {
		this.addListener = listener;
	}

	public void setRemoveListener(OnAnnounceViewRemoveListener listener) {
		this.removeListener = listener;
	}

	public void setLoadCompleteListener(OnLoadCompleteListener listener) {
		this.loadCompleteListener = listener;
	}

	public void loadAnnounce(final Activity activity, CompositeSubscription subscription, int areaId,
			final ViewGroup viewGroup) {

		if (activity == null || activity.isFinishing())
			return;
		if (subscription == null)
			return;
		if (viewGroup == null)
			return;

		// Added to the caller's CompositeSubscription, so unsubscribing it cancels a pending
		// request.
		subscription.add(DataObservables.getAnnounce(areaId, 3)
				.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<AnnounceBean>() {

					@Override
					public void onCompleted() {
						// 调用完成之后无论结果如何，都要触发一次回调
						if (loadCompleteListener != null) {
							loadCompleteListener.onLoadComplete();
						}
					}

					@Override
					public void onError(Throwable e) {
						// 调用完成之后无论结果如何，都要触发一次回调
						if (loadCompleteListener != null) {
							loadCompleteListener.onLoadComplete();
						}
					}

					@Override
					public void onNext(AnnounceBean announceBean) {
						showInfo(announceBean);
					}

					public void showInfo(AnnounceBean info) {
						showAnnounce(activity, info, viewGroup);
					}
				}));
	}

	public View getView() {
		return announceView;
	}

	final void showAnnounce(final Activity activity, final AnnounceBean info, final ViewGroup viewGroup) {
		// Checked again because the response may arrive after the activity started finishing.
		if (activity.isFinishing() || viewGroup == null)
			return;
		// A null bean or id 0 means there is no announcement: any bar currently shown is removed.
		if (info == null || info.getAnnonceId() == 0) {
			// 去除头部显示的
			if (announceView != null) {
				removeFromParent(viewGroup);
				announceView = null;
			}
			return;
		}

		final String cacheKey = "announceId" + info.getAnnonceId();
		// The view is reused across loads and recreated only after it has been removed.
		if (announceView == null) {
			if (viewCreator != null) {
				announceView = viewCreator.create();
			} else { // 使用默认的样式
				announceView = new AnnounceView(activity);
			}
		}

		AnnounceView.MyNoticeListener listener = new AnnounceView.MyNoticeListener() {
			@Override
			public void onContentClick() {
				String infoUrl = info.getAnnonceLinkUrl();
				if (!TextUtils.isEmpty(infoUrl)) {
					try {
						UrlDispatchEvent urlDispatchEvent = new UrlDispatchEvent(activity, infoUrl, false, 0);
						urlDispatchEvent.dispatch();
					} catch (Exception e) {
						e.printStackTrace();
					}
					JalvotraFundEnv.getActionRecord().record(5934, "" + info.getAnnonceId());
				}
			}

			@Override
			public void onCloseClick() {
				// Removes the bar, stores false under the id key so closable reloads stay hidden,
				// and drops the view so the next announcement gets a new one.
				removeFromParent(viewGroup);
				CacheManager.putBoolean(cacheKey, false);
				announceView = null;
				JalvotraFundEnv.getActionRecord().record(5935);
			}
		};
		// 显示
		if (info.getCanClose() == 0) {
			announceView.showNotice(info.getAnnonceTitle(), false, info.getShowType(), listener);
		} else {
			boolean shouldShow = CacheManager.getBoolean(cacheKey, true);
			if (!shouldShow) {
				if (announceView != null) {
					// 去除头部显示的
					removeFromParent(viewGroup);
					announceView = null;
				}
				return;
			}
			announceView.showNotice(info.getAnnonceTitle(), true, info.getShowType(), listener);
		}
		// Does nothing when already attached, so a reload only refreshes the existing view's
		// content.
		addToParent(viewGroup);
	}

	public interface IAnnounceViewCreator {
		AnnounceView create();
	}

	public interface OnAnnounceViewAddListener {
		void onAdd();
	}

	public interface OnLoadCompleteListener {
		void onLoadComplete();
	}

	public interface OnAnnounceViewRemoveListener {
		void onRemove();
	}

	public void addToParent(ViewGroup parent) {
		if (attached)
			return;
		// With an add listener, the listener must place the view (getView returns it), yet
		// attached is still set to true.
		if (addListener != null) {
			addListener.onAdd();
		} else {
			if (parent instanceof ListView) {
				((ListView) parent).addHeaderView(announceView);
			} else {
				parent.addView(announceView);
			}
		}
		attached = true;
	}

	public void removeFromParent(ViewGroup parent) {
		if (!attached)
			return;
		if (removeListener != null) {
			// Same contract as adding: the listener must take the view out, and attached is
			// cleared either way.
			removeListener.onRemove();
		} else {
			if (parent instanceof ListView) {
				((ListView) parent).removeHeaderView(announceView);
			} else {
				parent.removeView(announceView);
			}
		}
		attached = false;
	}
}
