/*
 * Holds the views of one bill row and fills them from a BillData. _init looks up the six child
 * views in itemView, and _setUpItemView then sets each of them. A line is hidden when its value is
 * empty, and the photo is loaded through Glide when the bill marks an uploaded image. Because the
 * RecyclerView reuses holders, each text step sets both content and visibility, so no value from
 * an earlier bill stays on screen. The title colour follows the adapter position.
 */
package com.prilanor.susapost.features.bill.list;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.bumptech.glide.Glide;
import com.prilanor.susapost.R;
import com.prilanor.susapost.features.base.component.BaseImageView;
import com.prilanor.susapost.features.base.component.BaseTextView;
import com.prilanor.susapost.helpers.ColorHelper;

import vn.dalnodor.library.open.features.base.view.holder.GreenViewHolder;
import vn.dalnodor.library.open.features.utility.GreenUtility;

/**
 * Representation for BillViewHolder
 * <p>
 * Entity:
 * - BillViewHolder contains: view holder of BillData
 * <p>
 * Attribute:
 * - dateEnteredTextView: date entered text view of BillData
 * - dateReceivedTextView: date received text view of BillData
 * - imageUploadedImageView: image uploaded image view of BillData
 * - reasonTextView: reason text view of BillData
 * - receiverNameTextView: receiver name text view of BillData
 * - titleTextView: title text view of BillData
 */

public class BillViewHolder extends GreenViewHolder<BillData> {
    /**
     * These view fields stay null until _init runs; each setup step checks its view first and
     * skips it when the lookup found nothing.
     */
    private BaseTextView mDateEnteredTextView;
    private BaseTextView mDateReceivedTextView;
    private BaseImageView mImageUploadedImageView;
    private BaseTextView mReasonTextView;
    private BaseTextView mReceiverNameTextView;
    private BaseTextView mTitleTextView;

    public BillViewHolder(Context context, View itemView) {
        super(context, itemView);
    }

    /**
     * The base setup runs first; then each view is looked up by its id in the row layout that
     * BillListAdapter inflates.
     */
    @Override
    public void _init() {
        super._init();

        _initDateEnteredTextView();
        _initDateReceivedTextView();
        _initImageUploadedImageView();
        _initReasonTextView();
        _initReceiverNameTextView();
        _initTitleTextView();
    }

    private void _initDateEnteredTextView() {
        mDateEnteredTextView = itemView.findViewById(R.id.text_view_date_entered_bill_item);
    }

    private void _initDateReceivedTextView() {
        mDateReceivedTextView = itemView.findViewById(R.id.text_view_date_received_bill_item);
    }

    private void _initImageUploadedImageView() {
        mImageUploadedImageView = itemView.findViewById(R.id.image_view_image_uploaded_bill_item);
    }

    private void _initReasonTextView() {
        mReasonTextView = itemView.findViewById(R.id.text_view_reason_bill_item);
    }

    private void _initReceiverNameTextView() {
        mReceiverNameTextView = itemView.findViewById(R.id.text_view_receiver_name_bill_item);
    }

    private void _initTitleTextView() {
        mTitleTextView = itemView.findViewById(R.id.text_view_title_bill_item);
    }

    public BaseTextView getDateEnteredTextView() {
        return mDateEnteredTextView;
    }

    public void setDateEnteredTextView(BaseTextView dateEnteredTextView) {
        this.mDateEnteredTextView = dateEnteredTextView;
    }

    public BaseTextView getDateReceivedTextView() {
        return mDateReceivedTextView;
    }

    public void setDateReceivedTextView(BaseTextView dateReceivedTextView) {
        this.mDateReceivedTextView = dateReceivedTextView;
    }

    public BaseImageView getImageUploadedImageView() {
        return mImageUploadedImageView;
    }

    public void setImageUploadedImageView(BaseImageView imageUploadedImageView) {
        this.mImageUploadedImageView = imageUploadedImageView;
    }

    public BaseTextView getReasonTextView() {
        return mReasonTextView;
    }

    public void setReasonTextView(BaseTextView reasonTextView) {
        this.mReasonTextView = reasonTextView;
    }

    public BaseTextView getReceiverNameTextView() {
        return mReceiverNameTextView;
    }

    public void setReceiverNameTextView(BaseTextView receiverNameTextView) {
        this.mReceiverNameTextView = receiverNameTextView;
    }

    public BaseTextView getTitleTextView() {
        return mTitleTextView;
    }

    public void setTitleTextView(BaseTextView titleTextView) {
        this.mTitleTextView = titleTextView;
    }

    /**
     * The title text is set before its colour, and both steps read the same title view; the other
     * steps touch separate views and do not depend on one another.
     */
    @Override
    public void _setUpItemView(BillData item) {
        super._setUpItemView(item);

        _setUpItemViewDateEnteredTextView(item);
        _setUpItemViewDateReceivedTextView(item);
        _setUpItemViewImageUploadedImageView(item);
        _setUpItemViewReasonTextView(item);
        _setUpItemViewReceiverNameTextView(item);
        _setUpItemViewTitleTextView(item);
        _setUpItemViewTitleTextViewColor(item);
    }

    /**
     * The label and value are joined before the check, but the text is applied only when the date
     * passes the string check; otherwise the line is hidden, so the joined text is never shown for
     * an empty date.
     */
    private void _setUpItemViewDateEnteredTextView(BillData item) {
        if (GreenUtility.Validator._object(getDateEnteredTextView())) {
            String text = getContext().getString(R.string.date_entered) + ": " + item.getDateEntered();
            if (GreenUtility.Validator._string(item.getDateEntered())) {
                getDateEnteredTextView().setText(text);
                getDateEnteredTextView().setVisibility(View.VISIBLE);
            } else {
                // The line is hidden rather than only cleared, because a recycled row may still be
                // showing a date from an earlier bill.
                getDateEnteredTextView().setVisibility(View.GONE);
            }
        }
    }

    /**
     * This follows the same pattern as the entered date, but uses the bill's receive date and the
     * R.string.date_received label.
     */
    private void _setUpItemViewDateReceivedTextView(BillData item) {
        if (GreenUtility.Validator._object(getDateReceivedTextView())) {
            String text = getContext().getString(R.string.date_received) + ": " + item.getDateReceive();
            if (GreenUtility.Validator._string(item.getDateReceive())) {
                getDateReceivedTextView().setText(text);
                getDateReceivedTextView().setVisibility(View.VISIBLE);
            } else {
                getDateReceivedTextView().setVisibility(View.GONE);
            }
        }
    }

    /**
     * The photo shows only when the bill image flag is exactly "1"; any other value, such as "0",
     * hides the view. When shown, Glide loads the URL from BillData._imageUrl into it.
     */
    private void _setUpItemViewImageUploadedImageView(BillData item) {
        if (GreenUtility.Validator._object(getImageUploadedImageView())) {
            if (GreenUtility.Validator._string(item.getBillImage())) {
                if (item.getBillImage().equals("1")) {
                    getImageUploadedImageView().setVisibility(View.VISIBLE);

                    // The view is made visible before loading starts; the same view is also the
                    // tap target that BillListAdapter wires to the photo listener.
                    Glide.with(getContext()).load(item._imageUrl()).into(getImageUploadedImageView());
                } else {
                    getImageUploadedImageView().setVisibility(View.GONE);
                }
            } else {
                getImageUploadedImageView().setVisibility(View.GONE);
            }
        }
    }

    /**
     * The text is the R.string.reason label, then ": ", then the reason; the line is hidden when
     * the reason is empty.
     */
    private void _setUpItemViewReasonTextView(BillData item) {
        if (GreenUtility.Validator._object(getReasonTextView())) {
            if (GreenUtility.Validator._string(item.getReason())) {
                getReasonTextView().setText(getContext().getString(R.string.reason) + ": " + item.getReason());
                getReasonTextView().setVisibility(View.VISIBLE);
            } else {
                getReasonTextView().setVisibility(View.GONE);
            }
        }
    }

    private void _setUpItemViewReceiverNameTextView(BillData item) {
        if (GreenUtility.Validator._object(getReceiverNameTextView())) {
            if (GreenUtility.Validator._string(item.getReceiverName())) {
                getReceiverNameTextView().setText(getContext().getString(R.string.receiver_name) + ": " + item.getReceiverName());
                getReceiverNameTextView().setVisibility(View.VISIBLE);
            } else {
                getReceiverNameTextView().setVisibility(View.GONE);
            }
        }
    }

    /**
     * The name is upper-cased in the default locale, and " - " is added only when both name and
     * status are present. For example, name "ab12" with status "Assigned" gives "AB12 - Assigned",
     * the name alone gives "AB12", and the status alone gives "Assigned".
     */
    private void _setUpItemViewTitleTextView(BillData item) {
        if (GreenUtility.Validator._object(getTitleTextView())) {
            String text = "";
            if (GreenUtility.Validator._string(item.getName())) {
                text += item.getName().toUpperCase();
            }
            if (GreenUtility.Validator._string(item.getStatus())) {
                if (GreenUtility.Validator._string(text)) {
                    text += " - ";
                }
                text += item.getStatus();
            }
            // When both name and status are empty, the title is cleared, not left from a recycled
            // row.
            if (GreenUtility.Validator._string(text)) {
                getTitleTextView().setText(text);
            } else {
                getTitleTextView().setText("");
            }
        }
    }

    /**
     * The colour comes from ColorHelper._colorOfPosition for the holder's adapter position at bind
     * time, so it depends on where the row sits, not on which bill it shows.
     */
    private void _setUpItemViewTitleTextViewColor(BillData item) {
        if (GreenUtility.Validator._object(getTitleTextView())) {
            getTitleTextView().setTextColor(ContextCompat.getColor(getContext(), ColorHelper._colorOfPosition(getAdapterPosition())));
        }
    }
}
