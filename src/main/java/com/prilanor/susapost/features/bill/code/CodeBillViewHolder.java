/*
 * Binds one CodeBill to a list row: the card color and status icon follow the code's derived
 * state, the loading indicator and the status icon trade visibility on the checked flag, and the
 * text shows the code. Each step looks its view up by id and does nothing if the layout lacks it.
 */
package com.prilanor.susapost.features.bill.code;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.prilanor.susapost.R;
import com.prilanor.susapost.features.base.component.BaseImageView;
import com.prilanor.susapost.features.base.component.BaseTextView;
import com.prilanor.susapost.features.base.view.card.BaseCardView;
import com.prilanor.susapost.helpers.ColorHelper;
import com.wang.avi.AVLoadingIndicatorView;

import vn.dalnodor.library.open.features.base.view.holder.GreenViewHolder;
import vn.dalnodor.library.open.features.utility.GreenUtility;

public class CodeBillViewHolder extends GreenViewHolder<CodeBill> {

    public CodeBillViewHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    public void _setUpItemView(CodeBill codeBill) {
        super._setUpItemView(codeBill);
        _setUpItemViewBackground(codeBill);
        _setUpItemViewLoading(codeBill);
        _setUpItemViewStatus(codeBill);
        _setUpItemViewText(codeBill);
    }

    private int _tintColor() {
        return ContextCompat.getColor(getContext(), ColorHelper._colorOfPosition(getAdapterPosition()));
    }

    private void _setUpItemViewBackground(@NonNull CodeBill codeBill) {
        BaseCardView cardView = itemView.findViewById(R.id.card_view_bill_code_item);

        if (GreenUtility.Validator._object(cardView)) {
            // A code still being checked gets the gray default from _statusColorId.
            cardView.setCardBackgroundColor(ContextCompat.getColor(getContext(), CodeBill._statusColorId(codeBill._state())));
        }
    }

    private void _setUpItemViewLoading(@NonNull CodeBill codeBill) {
        AVLoadingIndicatorView loadingIndicatorView = itemView.findViewById(R.id.loading_indicator_view_bill_code_item);

        if (GreenUtility.Validator._object(loadingIndicatorView)) {
            // The spinner shows only until a result or a failure has marked the code checked.
            loadingIndicatorView.setVisibility(codeBill.isChecked() ? View.GONE : View.VISIBLE);
        }
    }

    private void _setUpItemViewStatus(@NonNull CodeBill codeBill) {
        BaseImageView imageViewStatus = itemView.findViewById(R.id.image_view_status_bill_code_item);

        if (GreenUtility.Validator._object(imageViewStatus)) {
            int iconDrawableId = CodeBill._statusColorIconId(codeBill._state());

            // A zero id, returned only for CHECKING, leaves the previous drawable in place; that
            // icon stays hidden because CHECKING means unchecked, and unchecked hides the view
            // below.
            if (!GreenUtility.Validator._zero(iconDrawableId)) {
                imageViewStatus.setImageDrawable(ContextCompat.getDrawable(getContext(), iconDrawableId));
            }

            // Visibility is the reverse of the loading indicator, so of the two only one shows.
            imageViewStatus.setVisibility(codeBill.isChecked() ? View.VISIBLE : View.GONE);
        }
    }

    private void _setUpItemViewText(@NonNull CodeBill codeBill) {
        BaseTextView textViewBillCode = itemView.findViewById(R.id.text_view_bill_code_item);

        if (GreenUtility.Validator._object(textViewBillCode)) {
            textViewBillCode.setText(codeBill.getCode());
        }
    }
}
