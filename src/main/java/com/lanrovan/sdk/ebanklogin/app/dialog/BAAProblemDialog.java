/*
 * Shows a white help dialog that lists common problems in an expandable list. Each group is one
 * problem title, and its children are the explanation lines for that problem. Both come from
 * string-array resources, and the resource set depends on whether the dialog serves a bank or a
 * broker. The constructor loads the arrays, attaches a footer row and the adapter, and wires up
 * the feedback entry. Tapping a child whose text contains a password or feedback marker opens the
 * matching help page. Expanding one group collapses all the others. The footer and the feedback
 * view are hidden when the feedback link cannot be handled.
 */
package com.lanrovan.sdk.ebanklogin.app.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.sdkebanklogin.R;
import com.lanrovan.lib.common.assist.Toaster;
import com.lanrovan.lib.common.utils.StrUtils;
import com.lanrovan.lib.common.utils.ViewUtils;
import com.lanrovan.lib.link.UrlDistributor;
import com.lanrovan.sdk.ebanklogin.config.BAALink;

import java.util.ArrayList;
import java.util.List;

/**
 *       Get Help
 */

public class BAAProblemDialog extends BAABaseDialogWhite implements View.OnClickListener,
        ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupExpandListener {

    /**
     * Group titles. The entry at index i pairs with explains.get(i), so both must keep the same
     * length and order.
     */
    private String[] problems;
    /**
     * Child lines per group, filled by loadExplains before the adapter first reads them.
     */
    private List<String[]> explains;
    private Toaster toaster;
    /**
     * True selects the bank arrays, false selects the broker arrays; it is fixed for the life of
     * the dialog.
     */
    private final boolean isBank;
    private Activity activity;
    private ExpandableListView problemList;
    private ProblemAdapter adapter;

    public BAAProblemDialog(Context context, Activity act, boolean isBank) {
        super(context);
        toaster = new Toaster(context);
        this.isBank = isBank;
        activity = act;
        // The view must exist in the layout returned by getContentLayoutId, which the base dialog
        // is expected to have inflated by this point.
        problemList = (ExpandableListView) findViewById(R.id.elvProblem);
        // Runs before the adapter is created, because every adapter count and text comes from
        // problems and explains.
        loadExplains();
        problemList.setOnChildClickListener(this);
        problemList.setOnGroupExpandListener(this);
        // Called before setAdapter, as older ListView versions require for footer views.
        addFooter(problemList);
        adapter = new ProblemAdapter();
        problemList.setAdapter(adapter);
        // When the feedback scheme has no handler, the top feedback entry is removed instead of
        // left without a target.
        if (!UrlDistributor.canHandle("lanrovan://feedback")) {
            findViewById(R.id.tvProblemKf).setVisibility(View.GONE);
        } else {
            findViewById(R.id.tvProblemKf).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Lets the base dialog handle its own views first; only the feedback view is added here.
        super.onClick(v);
        if (v.getId() == R.id.tvProblemKf) {
            BAALink.openFeedback(activity);
        }
    }

    /**
     * For each problem index i, fetches the array named by index. For example, three bank problems
     * read baa_explain_0, baa_explain_1 and baa_explain_2. Every index needs such an array,
     * because getIdentifier returns 0 for a missing name and getStringArray then throws.
     */
    private void loadExplains() {
        String[] explain;
        explains = new ArrayList<String[]>();
        if (isBank) {
            problems = getContext().getResources().getStringArray(R.array.baa_problem_nbk);
            for (int i = 0; i < problems.length; i++) {
                explain = getContext().getResources().getStringArray(getExplainId(i));
                explains.add(explain);
            }
        } else {
            problems = getContext().getResources().getStringArray(R.array.baa_problem_broker);
            for (int i = 0; i < problems.length; i++) {
                explain = getContext().getResources().getStringArray(getBrokerExplainId(i));
                explains.add(explain);
            }
        }
    }

    /**
     * Resolves the array id by name at run time, so the resource name must match the
     * "baa_explain_" plus index pattern exactly.
     */
    private int getExplainId(long id) {
        String explainName = "baa_explain_" + id;
        return getContext().getResources().getIdentifier(explainName, "array", getContext().getPackageName());
    }

    private int getBrokerExplainId(long id) {
        String explainName = "baa_explain_broker_" + id;
        return getContext().getResources().getIdentifier(explainName, "array", getContext().getPackageName());
    }

    /**
     * Reuses the group row layout as a fixed "other problem" footer with its bottom divider shown.
     * Tapping it opens feedback, and it is hidden when that link cannot be handled. Does nothing
     * for a null list.
     */
    private void addFooter(ExpandableListView listView) {
        if (listView != null) {
            View v = getLayoutInflater().inflate(R.layout.baa_lay_list_item_problem_group, null);
            TextView tvProblem = (TextView) v.findViewById(R.id.tvPromptContent);
            ViewUtils.show(v.findViewById(R.id.vPromptLineBottom));
            tvProblem.setText(R.string.baa_problem_dig_other);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BAALink.openFeedback(activity);
                }
            });
            listView.addFooterView(v);
            if (!UrlDistributor.canHandle("lanrovan://feedback")) {
                ViewUtils.hide(v);
            }
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.baa_dig_problem;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Text of the tapped line, looked up by the same positions the adapter used to show it.
        String txt = explains.get(groupPosition)[childPosition];
        if (!StrUtils.isEmpty(txt)) {
            // The password marker is tested first, so a line containing both markers opens
            // password help. A line with neither marker does nothing.
            if (txt.indexOf(getContext().getString(R.string.baa_problem_txt_pwd)) >= 0) {
                BAALink.openPasswordHelp(activity);
            } else if (txt.indexOf(getContext().getString(R.string.baa_problem_txt_feedback)) >= 0) {
                BAALink.openFeedback(activity);
            }
        }
        // Returning false leaves the click unconsumed, so the list's default handling still runs.
        return false;
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        // Collapses every other group so that at most one explanation is open at a time.
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            if (groupPosition != i) {
                problemList.collapseGroup(i);
            }
        }
    }

    /**
     * A row builder whose instance is stored as the row view's tag, so recycled rows can reuse
     * their looked-up child views.
     */
    private interface Holder {
        View createView(LayoutInflater inflater, final ViewGroup parent);
    }

    private class GroupHolder implements Holder {
        private View view;
        private TextView text;
        private ImageView tagIcon;
        private View topLine;
        private View bottomLine;
        private Context context;

        @Override
        public View createView(LayoutInflater inflater, final ViewGroup parent) {
            context = parent.getContext();
            view = inflater.inflate(R.layout.baa_lay_list_item_problem_group, null);
            text = (TextView) view.findViewById(R.id.tvPromptContent);
            tagIcon = (ImageView) view.findViewById(R.id.ivPromptTag);
            topLine = view.findViewById(R.id.vPromptLineTop);
            bottomLine = view.findViewById(R.id.vPromptLineBottom);
            return view;
        }

        /**
         * The top divider is hidden only on the first group. The arrow points down when the group
         * is expanded and right when it is collapsed.
         */
        public void bind(final String txt, boolean isExpanded, int groupPosition) {
            text.setText(txt);
            if (groupPosition == 0) {
                ViewUtils.hide(topLine);
            } else {
                ViewUtils.show(topLine);
            }
            if (isExpanded) {
                tagIcon.setBackgroundResource(R.drawable.baa_icon_arrow_down);
            } else {
                tagIcon.setBackgroundResource(R.drawable.baa_icon_arrow_right);
            }
        }
    }

    private class ChildHolder implements Holder {
        private View view;
        private TextView text;
        private Context context;

        @Override
        public View createView(LayoutInflater inflater, final ViewGroup parent) {
            context = parent.getContext();
            view = inflater.inflate(R.layout.baa_lay_list_item_problem_child, null);
            text = (TextView) view.findViewById(R.id.tvExplain);
            return view;
        }

        public void bindText(String txt) {
            // Child strings are parsed as HTML, so resource text may carry markup such as
            // emphasis.
            text.setText(Html.fromHtml(txt));
        }
    }

    private class ProblemAdapter extends BaseExpandableListAdapter {

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return childText(groupPosition, childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Every child gets id 0. The ids carry no meaning, which matches hasStableIds
            // returning false.
            return 0;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return groupTitle(groupPosition);
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return explains.get(groupPosition).length;
        }

        @Override
        public long getGroupId(int groupPosition) {
            return 0;
        }

        @Override
        public int getGroupCount() {
            return problems.length;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            // A new row is built only when no recycled view is passed in. Otherwise the holder is
            // read back from the tag and rebound with the current text.
            if (convertView == null) {
                Holder holder = new ChildHolder();
                convertView = holder.createView(getLayoutInflater(), parent);
                convertView.setTag(holder);
            }
            ChildHolder holder = (ChildHolder) convertView.getTag();
            holder.bindText(childText(groupPosition, childPosition));
            return convertView;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

            if (convertView == null) {
                Holder holder = new GroupHolder();
                // Group and child rows use separate holders. The cast below relies on group rows
                // only ever receiving views built here.
                convertView = holder.createView(getLayoutInflater(), parent);
                convertView.setTag(holder);
            }
            GroupHolder holder = (GroupHolder) convertView.getTag();
            holder.bind(groupTitle(groupPosition), isExpanded, groupPosition);
            return convertView;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Returning true makes children selectable, which ExpandableListView needs before it
            // calls onChildClick.
            return true;
        }

        public String groupTitle(int groupPosition) {
            return problems[groupPosition];
        }

        public String childText(int groupPosition, int childPosition) {
            return explains.get(groupPosition)[childPosition];
        }

    }
}
