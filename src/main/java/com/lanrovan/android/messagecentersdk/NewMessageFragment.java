/*
 * Shows one type of message, news or system, in a swipe list that pages from the server ten items
 * at a time. On view creation, setupList builds the adapter and calls loadMessages(true). That
 * call shows the cached first page, requests page one and, on a refresh, adds locally stored
 * messages. Scrolling to the last row asks for the next page, using the lastMsgTime cursor from
 * the previous response. For system messages a swipe menu deletes single items and clearMessages
 * empties the list. An attached StatusListener is told after each adapter change whether there is
 * anything left to clear.
 */
package com.lanrovan.android.messagecentersdk;

import android.app.Activity;
import android.content.Context;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.activeandroid.query.Delete;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuLayout;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.lanrovan.android.messagecentersdk.loader.DataLoader;
import com.lanrovan.android.messagecentersdk.model.BaseResult;
import com.lanrovan.android.messagecentersdk.model.DaoLocalMessage;
import com.lanrovan.android.messagecentersdk.model.MsgBean;
import com.lanrovan.android.messagecentersdk.model.MsgInfo;
import com.lanrovan.android.messagecentersdk.model.MsgListResult;
import com.lanrovan.android.messagecentersdk.utils.McCacheUtils;
import com.lanrovan.android.messagecentersdk.utils.MessageGlobal;
import com.lanrovan.android.messagecentersdk.utils.MessageLink;
import com.lanrovan.android.messagecentersdk.utils.Preconditions;
import com.lanrovan.android.messagecentersdk.vo.ActionLog;
import com.lanrovan.android.messagecentersdk.widget.BottomLoadingIndicator;
import com.lanrovan.lib.common.utils.StrUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

public class NewMessageFragment extends Fragment implements AdapterView.OnItemClickListener {
    private SwipeMenuListView listView;
    private NewMessageAdapter adapter;

    /**
     * Overwritten in onCreate from the arguments, with "system" as the fallback when the key is
     * missing.
     */
    private String msgType = "news";
    /**
     * Paging cursor: 0 requests the first page, and it is replaced by result.lastMsgTime after
     * each response.
     */
    private long latestMessageTime = 0L;
    /**
     * Read once in onCreate and copied into the adapter. Later updates made through
     * setLastRequestTime do not reach an adapter that already exists.
     */
    private long lastRequestTime = 0L;

    /**
     * Blocks overlapping page loads. It is set by the scroll listener and showLoading, and cleared
     * by hideLoading on completion or error.
     */
    private boolean loading;
    /**
     * True only when the last server page held exactly the page size of 10.
     */
    private boolean hasMore;
    /**
     * Responses that arrive after onDestroyView are dropped in appendMessages instead of touching
     * the old adapter.
     */
    private boolean viewDestroyed;
    private BottomLoadingIndicator loadingIndicator;
    private StatusListener statusListener;

    private List<MsgInfo> pendingMessages = new ArrayList<>();

    /**
     * Starts a next-page load when the last row becomes visible. Because onScroll fires repeatedly
     * with the same values, lastItemCount makes each list length trigger only once. With 10 rows
     * and rows 5–9 visible, current is 10 and a load starts; later callbacks with current 10 are
     * ignored until the list grows. An empty list gives 0 == 0 and returns.
     */
    private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        private int lastItemCount;

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            int current = firstVisibleItem + visibleItemCount;

            if (current == totalItemCount) {
                if (lastItemCount == current) {
                    return;
                }

                lastItemCount = current;

                if (loading || !hasMore) {
                    return;
                }

                // Set here as well as in showLoading, so a second scroll callback cannot slip in
                // before the load starts.
                loading = true;
                loadMessages(false);
            }
        }
    };

    /**
     * Stores the type under "message_type", the key onCreate reads.
     */
    public static NewMessageFragment newInstance(String msgType) {
        Bundle args = new Bundle();
        args.putString("message_type", msgType);

        NewMessageFragment fragment = new NewMessageFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Without arguments, getArguments returns null and the exception is caught, so msgType
            // stays "news" and lastRequestTime stays 0.
            msgType = getArguments().getString("message_type", "system");
            lastRequestTime = McManager.getInstance().getLastRequestTime(msgType);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        viewDestroyed = false;
        MessageGlobal.getInstance().putLong(5, 0L);
        MessageGlobal.getInstance().putLong(6, 0L);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base Fragment returns null here, so the layout is inflated and the list set up on
        // each view creation.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        viewDestroyed = false;
        if (view == null) {
            view = inflater.inflate(R.layout.mc_fra_new_message, container, false);
            listView = (SwipeMenuListView) view.findViewById(R.id.lvMessage);
            View emptyView = view.findViewById(R.id.llEmptyView);
            listView.setEmptyView(emptyView);

            loadingIndicator = new BottomLoadingIndicator(LayoutInflater.from(getActivity()), (ViewGroup) view.findViewById(R.id.flBottomLoadingLayout));

            setHasOptionsMenu(true);
            setupList();
        }

        return view;
    }


    private void setupList() {
        adapter = new NewMessageAdapter(lastRequestTime);
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                super.onChanged();

                // Hidden pages, such as a tab not in front, do not report status to the host.
                if (!getUserVisibleHint() || !isVisible()) {
                    return;
                }

                notifyStatus();
            }
        });
        listView.setAdapter(adapter);
        listView.setOnScrollListener(scrollListener);

        // Only system messages get the swipe-to-delete menu.
        if ("system".equalsIgnoreCase(msgType)) {

            //setup swipe menu
            SwipeMenuCreator creator = new SwipeMenuCreator() {
                @Override
                public void create(SwipeMenu menu) {
                    SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity());
                    deleteItem.setBackground(R.drawable.mc_clear_bg);
                    deleteItem.setTitle(R.string.mc_swipe_menu_delete);
                    deleteItem.setTitleSize(16);
                    deleteItem.setTitleColor(NewMessageFragment.this.getResources().getColor(R.color.mc_txt_white));
                    deleteItem.setWidth(NewMessageFragment.this.getResources().getDimensionPixelSize(R.dimen.mc_swipe_menu_width));

                    menu.addMenuItem(deleteItem);
                }
            };
            listView.setMenuCreator(creator);
            listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                    if (adapter != null) {
                        // Read before removal, since removing shifts the later positions. The row
                        // leaves the list at once, and the stored copy is deleted afterwards.
                        MsgInfo msg = adapter.getMessage(position);
                        adapter.removeMessage(position);
                        deleteMessage(msg);
                    }

                    return true;
                }
            });
        }

        listView.setOnItemClickListener(this);

        // The first load shows cached rows and then replaces them with the network page.
        loadMessages(true);

    }

    private void loadMessages(final boolean refresh) {
        MessageGlobal.onLoadMessages();

        // A refresh resets the cursor and shows cached data at once. A next-page load shows the
        // bottom indicator instead.
        if (refresh) {
            latestMessageTime = 0L;
            loadCachedMessages();
        } else {
            showLoading();
        }
        // Requests up to 10 messages of this type, older than the cursor; 0 means the newest page.
        DataLoader.loadMsgList(latestMessageTime, 10, msgType)
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResult((MsgListResult) o);
                    }

                    @Override
                    public void onCompleted() {
                        hideLoading();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        hideLoading();
                    }

                    public void handleResult(final MsgListResult result) {
                        // A null result adds nothing; loading is still cleared by onCompleted or
                        // onError.
                        if (result == null) {
                            return;
                        }

                        final List<MsgInfo> list = new ArrayList<>();
                        if (result.msgs != null) {
                            // Observable.from with no scheduler runs synchronously, so list is
                            // filled before hasMore is computed. For example, 10 beans give
                            // hasMore true and 7 give false.
                            Observable.from(result.msgs)
                                    .flatMap(new Func1<MsgBean, Observable<MsgInfo>>() {
                                        @Override
                                        public Observable<MsgInfo> call(MsgBean msgBean) {
                                            return Observable.just(msgBean.convert());
                                        }
                                    })
                                    .subscribe(new Action1<MsgInfo>() {
                                        @Override
                                        public void call(MsgInfo item) {
                                            list.add(item);
                                        }
                                    });
                        }

                        hasMore = list.size() == 10;

                        if (refresh) {
                            // Locally stored messages of this type are added on refresh only,
                            // after hasMore has been computed, so they never change paging.
                            DataLoader.loadMsgInfos(msgType).subscribe(new Action1<List<MsgInfo>>() {
                                @Override
                                public void call(List<MsgInfo> msgInfos) {
                                    list.addAll(msgInfos);

                                }
                            });
                        }

                        //更新时间戳
                        if (isFirstPage() && list.size() != 0) {
                            //刷新客户端最后一次请求时间,使用消息列表中的最新创建时间
                            McManager.getInstance().setLastRequestTime(getLatestCreateTime(list), msgType);
                        }

                        // Must run before the cursor is updated, because appendMessages checks
                        // isFirstPage to replace the cached rows with this page.
                        appendMessages(list);
                        latestMessageTime = result.lastMsgTime;
                    }

                });
    }

    /**
     * Reads the cached list result stored under this type's key, converts its beans and adds them
     * to the adapter. If there is no cache or no msgs, the empty observable adds nothing.
     */
    private void loadCachedMessages() {
        McCacheUtils.readCache(MsgListResult.class, McManager.getMsgListCacheKey(msgType))
                .flatMap(new Func1<MsgListResult, Observable<List<MsgInfo>>>() {
                    @Override
                    public Observable<List<MsgInfo>> call(MsgListResult msgListResult) {
                        return toMsgListObservable(msgListResult);
                    }

                    public Observable<List<MsgInfo>> toMsgListObservable(MsgListResult msgListResult) {
                        if (msgListResult != null && msgListResult.msgs != null) {
                            return Observable.from(msgListResult.msgs)
                                    .map(new Func1<MsgBean, MsgInfo>() {
                                        @Override
                                        public MsgInfo call(MsgBean msgBean) {
                                            return toMsgInfo(msgBean);
                                        }

                                        public MsgInfo toMsgInfo(MsgBean msgBean) {
                                            return msgBean.convert();
                                        }
                                    })
                                    .toList();
                        } else {
                            return Observable.empty();
                        }
                    }
                })
                .subscribe(new Action1<List<MsgInfo>>() {
                    @Override
                    public void call(List<MsgInfo> items) {
                        addToAdapter(items);
                    }

                    public void addToAdapter(List<MsgInfo> items) {
                        adapter.addMessages(items);
                    }
                });
    }

    // latestMessageTime==0代表第一页
    private boolean isFirstPage() {
        return latestMessageTime == 0L;

    }

    //获取消息列表中最新创建时间
    private long getLatestCreateTime(List<MsgInfo> sourceMsgInfos) {
        List<MsgInfo> msgList = new ArrayList<>();
        msgList.addAll(sourceMsgInfos);
        Collections.sort(msgList, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return compareCreateTime((MsgInfo) o1, (MsgInfo) o2);
            }

            public int compareCreateTime(MsgInfo msgInfo1, MsgInfo msgInfo2) {
                // Compares instead of subtracting, so long timestamps cannot overflow an int
                // result.
                return msgInfo1.createTime < msgInfo2.createTime ? 1 : (msgInfo1.createTime > msgInfo2.createTime ? -1 : 0);
            }
        });

        return msgList.get(0).createTime;
    }

    /**
     * Sends a delete request for msgId through DataLoader.loadResult; neither the result nor an
     * error changes the list.
     */
    private void deleteRemote(long msgId) {
        DataLoader.loadResult(msgId)
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        checkResult((BaseResult) o);
                    }

                    public void checkResult(BaseResult baseResult) {
                        if (!baseResult.isSuccess()) {

                        }
                    }
                });
    }

    private void deleteMessage(MsgInfo msg) {
        // Messages with a server id are deleted remotely. The others exist only in the local table
        // and are removed by their row id.
        if (msg.nid != 0) {
            deleteRemote(msg.nid);
        } else {
            DaoLocalMessage.delete(DaoLocalMessage.class, msg.id);
        }
    }

    /**
     * Does nothing when the list is empty. It sends the remote delete with id 0 and removes local
     * rows of type "system" whatever this fragment's type is. Clearing the adapter then fires the
     * observer, which updates the host's status.
     */
    public void clearMessages() {
        if (adapter != null && adapter.getCount() != 0) {
            deleteRemote(0L);
            deleteLocalByType("system");
            adapter.clearMessages();
        }
    }

    private void deleteLocalByType(String type) {
        // An empty type is rejected before the query runs; the type is bound as a parameter to the
        // where clause.
        Preconditions.checkArgument(!TextUtils.isEmpty(type), "type must not be empty");
        new Delete().from(DaoLocalMessage.class).where("type = ?", type).execute();
    }

    public void notifyStatus() {
        if (statusListener != null) {
            // True only for a system list that still has rows, meaning there is something to
            // clear.
            statusListener.onStatusChanged("system".equalsIgnoreCase(msgType) && adapter != null && adapter.getCount() != 0);
        }
    }

    private void showLoading() {
        loading = true;
        loadingIndicator.show();
    }

    private void hideLoading() {
        loading = false;
        loadingIndicator.hide();
    }

    private void appendMessages(List<MsgInfo> messages) {
        // Responses for a destroyed view are discarded.
        if (viewDestroyed) {
            return;
        }

        // On the first page, rows shown from the cache are dropped so the network page replaces
        // them instead of duplicating them.
        if (isFirstPage() && adapter.getCount() > 0) {
            resetAdapter();
        }

        adapter.addMessages(messages);

    }

    private void resetAdapter() {
        adapter.clearMessages();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        // The model is marked read first, so a rebind after recycling keeps the read look.
        MsgInfo msg = adapter.getMessage(position);
        msg.isRead = true;
        if ("system".equalsIgnoreCase(msg.type)) {
            try {
                // A swipe list wraps each row in a SwipeMenuLayout, so the holder is read from the
                // tag on the content view under the adapter's key. A failed cast or lookup is
                // caught and printed.
                SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout) view;

                View contentView = swipeMenuLayout.getContentView();
                MessageItemFactory.ViewHolder holder = (MessageItemFactory.ViewHolder) contentView.getTag(R.id.mc_list_item);
                holder.setRead(msg.isRead);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // Only messages with a non-empty url open a link; the click is then logged as an action
        // with the nid and as an event with the nid and position.
        if (msg != null && !StrUtils.isEmpty(msg.url)) {
            MessageLink.open(activity, msg.url);

            //上报点击动作
            new ActionLog().logAction(2177, msg.nid);

            Map<String, String> map = new HashMap<>();
            map.put("nid", String.valueOf(msg.nid));
            map.put("position", String.valueOf(position));

            new ActionLog().logEvent("click_message_center_item", map);

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewDestroyed = true;
    }

    /**
     * Listens only when the host implements StatusListener. Otherwise the ClassCastException is
     * swallowed, statusListener stays null and notifyStatus does nothing.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            statusListener = ((StatusListener) context);
        } catch (Exception e) {

        }
    }
}
