/*
 * Turns a list of contacts into rows of layout_contact_item, each bound by a ContactViewHolder.
 * Raw contacts are wrapped in ContactData before they replace the item list. A row tap is
 * forwarded to the registered click listener with the item and position captured when that row was
 * bound.
 */
package com.prilanor.susapost.features.contact.list;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.tamir7.contacts.Contact;
import com.prilanor.susapost.R;
import com.prilanor.susapost.features.contact.ContactData;
import com.prilanor.susapost.features.contact.ContactViewHolder;

import java.util.ArrayList;
import java.util.List;

import vn.dalnodor.library.open.features.base.adapter.GreenAdapter;
import vn.dalnodor.library.open.features.utility.GreenUtility;

public class ContactListAdapter extends GreenAdapter<ContactData, ContactViewHolder> {
    public ContactListAdapter(Context context, List<ContactData> itemList) {
        super(context, itemList);
    }

    @NonNull
    @Override
    public ContactViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The holder gets the adapter's context, while inflation uses the parent's context. The
        // false leaves attaching the row to the RecyclerView.
        return new ContactViewHolder(getContext(), LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_contact_item, parent, false));
    }

    @Override
    protected void _setUpViewHolder(ContactViewHolder holder, ContactData item) {
        super._setUpViewHolder(holder, item);
        holder._setUpItemView(item);
    }

    @Override
    protected void _setUpViewHolderListener(ContactViewHolder holder, final ContactData item, final int position) {
        super._setUpViewHolderListener(holder, item, position);

        // A new listener is set on every bind, replacing the previous one, so a recycled row
        // reports the item it was last bound to.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                _handleClickItem(item, position);
            }
        });
    }

    @Override
    public void _updateItemList(List<ContactData> itemList) {
        super._updateItemList(itemList);
    }

    private void _handleClickItem(ContactData item, int position) {
        // Taps are dropped when no listener has been added.
        if (GreenUtility.Validator._object(getOnClickItemListener())) {
            getOnClickItemListener()._onClickItem(item, position);
        }
    }

    public void _updateItemContactList(List<Contact> contactList) {
        // A list that fails the validator's list check leaves the current rows untouched rather
        // than clearing them.
        if (GreenUtility.Validator._list(contactList)) {
            List<ContactData> result = new ArrayList<>();
            // Each contact becomes one ContactData in the same order, so row positions match the
            // query result.
            for (Contact contact : contactList) {
                result.add(new ContactData(contact));
            }
            _updateItemList(result);
        }
    }
}
