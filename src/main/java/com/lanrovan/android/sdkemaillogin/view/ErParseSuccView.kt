/*
 * Shows the cards parsed from an email account in a list, plus a tappable row that forwards to the
 * import-bank handler. init inflates the layout, binds the child views (including the base class's
 * banner image and progress layout), creates the presenter and attaches the adapter. The adapter
 * holds no data of its own. Each count, item and bind asks the presenter for the cards of the
 * current account. A change to account or to the presenter therefore shows only when the list next
 * queries the adapter.
 */
package com.lanrovan.android.sdkemaillogin.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import com.lanrovan.android.sdkemaillogin.R
import com.lanrovan.android.sdkemaillogin.activity.presenter.ErSuccessParsePresenter
import com.lanrovan.android.sdkemaillogin.data.EmailStatus
import com.lanrovan.android.sdkemaillogin.utils.ErResDataUtil
import com.lanrovan.android.sdkemaillogin.utils.ErTimeUtil

class ErParseSuccView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ErParseBaseView(context, attrs, defStyleAttr) {

    /**
     * Typed as ErParseFailedView.OnBtnClick, not this view's empty OnBtnClick. Clicks are ignored
     * while it is null.
     */
    var onBtnClick: ErParseFailedView.OnBtnClick? = null

    internal var succText: TextView? = null

    /**
     * When this is null, the adapter reports zero rows and returns null items.
     */
    var presenter: ErSuccessParsePresenter? = null

    /**
     * Key passed to the presenter to look up this account's cards. The empty default is passed
     * as-is.
     */
    var account: String = ""

    var accountTv: TextView? = null

    var cardNumTv: TextView? = null

    var billNumTv: TextView? = null

    var listView: ListView? = null

    /**
     * Non-null because init assigns it before the list uses it.
     */
    private var billAdapter: BillAdapter


    var simpleAccountLy: LinearLayout? = null

    var simpleAccountTv: TextView? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.er_parsesuccess_view, this, true)
        imageView = findViewById<View>(R.id.banner) as ImageView
        progressLayout = findViewById<View>(R.id.banner_ly) as LinearLayout
        accountTv = findViewById<View>(R.id.import_email_account) as TextView
        cardNumTv = findViewById<View>(R.id.card_num_tv) as TextView
        billNumTv = findViewById<View>(R.id.bill_num_tv) as TextView
        listView = findViewById<View>(R.id.billlist) as ListView
        simpleAccountLy = findViewById<View>(R.id.simple_account_ly) as LinearLayout
        simpleAccountTv = findViewById<View>(R.id.simple_account_tv) as TextView

        presenter = ErSuccessParsePresenter()
        billAdapter = BillAdapter()
        listView?.adapter = billAdapter


        // Forwards to onImportBankClick; does nothing while onBtnClick is null.
        simpleAccountLy?.setOnClickListener({
            onBtnClick?.onImportBankClick()
        })
    }

    /**
     * Declares no members; onBtnClick uses ErParseFailedView.OnBtnClick instead.
     */
    interface OnBtnClick


    private inner class BillAdapter : BaseAdapter() {

        override fun getItem(position: Int): Any? {
            return getBean(position)
        }

        /**
         * Rows have no stable ids, so the position serves as the id.
         */
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getCount(): Int {

            // A null presenter or a null card list both give 0 rows.
            return presenter?.getCreditCardStoreInfos(account)?.size ?: 0
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
            var viewHolder: ViewHolder
            var view = convertView
            // Inflates and caches child views only for a new row. A recycled row reuses the holder
            // stored in its tag, so every bind must overwrite all fields.
            if (view == null) {
                viewHolder = ViewHolder()
                view = inflateItemView(viewHolder)
                view.setTag(viewHolder)
            } else {
                viewHolder = view.getTag() as ViewHolder
            }
            bindViewHolder(position, viewHolder)
            return view
        }

        private fun bindViewHolder(position: Int, viewHolder: ViewHolder) {
            viewHolder.bankName?.setText(getBean(position)?.bank)
            // With a null bean the text becomes "尾号null", because Kotlin string concatenation
            // renders null as "null".
            viewHolder.cardNum?.setText("尾号" + getBean(position)?.cardNo)
            viewHolder.holderName?.setText(getBean(position)?.holder)
            viewHolder.bankIcon?.setImageResource(ErResDataUtil.getBankIconResId(context, getBean(position)?.bankId))

            var billSize = getBean(position)?.billInfos?.size ?: 0
            // Year and month come from the first bill's date and are cleared when the card has no
            // bill.
            if (billSize > 0) {
                // billSize > 0 means the bean and its first bill exist, so the !! cannot throw
                // here. Only the year text gets the 年 suffix.
                viewHolder.year?.setText(ErTimeUtil.getYear(getBean(position)?.billInfos?.get(0)!!.billDate).toString() + "年")
                viewHolder.month?.setText(ErTimeUtil.getMonth(getBean(position)?.billInfos?.get(0)!!.billDate).toString())
            } else {
                // Clears text that may be left over from a recycled row.
                viewHolder.year?.setText("")
                viewHolder.month?.setText("")
            }
        }


        private fun inflateItemView(viewHolder: ViewHolder): View {
            // Inflating with a null parent means the item root's layout_* attributes are ignored.
            val convertView = LayoutInflater.from(getContext()).inflate(R.layout.er_bill_item, null)
            viewHolder.bankIcon = convertView.findViewById(R.id.bank_icon_iv)
            viewHolder.bankName = convertView.findViewById(R.id.bank_name_tv)
            viewHolder.cardNum = convertView.findViewById(R.id.card_num_tv)
            viewHolder.holderName = convertView.findViewById(R.id.holder_name_tv)
            viewHolder.month = convertView.findViewById(R.id.month_tv)
            viewHolder.year = convertView.findViewById(R.id.year_tv)
            return convertView
        }

        fun getBean(position: Int): EmailStatus.CreditCardStoreInfosBean? {
            var creditCardStoreInfosBean: EmailStatus.CreditCardStoreInfosBean? = null
            // Returns null when the list is null or empty. Otherwise get(position) is not
            // bounds-checked and throws for a position past the end.
            if (presenter?.getCreditCardStoreInfos(account) != null && presenter?.getCreditCardStoreInfos(account)!!.size > 0) {
                creditCardStoreInfosBean = presenter?.getCreditCardStoreInfos(account)?.get(position)
            }
            return creditCardStoreInfosBean
        }


        /**
         * Holds one row's child views so that binding skips findViewById.
         */
        private inner class ViewHolder {
            internal var bankIcon: ImageView? = null
            internal var bankName: TextView? = null
            internal var holderName: TextView? = null
            internal var cardNum: TextView? = null
            internal var year: TextView? = null
            internal var month: TextView? = null
        }
    }


}
