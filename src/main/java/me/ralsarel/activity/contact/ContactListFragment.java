/*
 * Fragment, usable as a dialog, that lists address-book contacts with a live text filter and
 * reports the tapped one to a listener. allContacts holds the full list from EmailContacts.
 * visibleContacts is the filtered subset and is the same list object the adapter displays, so
 * filter refills it in place and then notifies the adapter. Row taps arrive through
 * ContactItemClickListener and typed text through FilterTextWatcher.
 */
package me.ralsarel.activity.contact;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;

import me.ralsarel.R;

public class ContactListFragment extends DialogFragment {
	private ArrayList<Contact> allContacts;
	private ArrayList<Contact> visibleContacts = new ArrayList<>();
	private ContactSelectListener selectionListener;
	private ContactAdapter adapter;
	ListView listView;

	/**
	 * Set this before rows can be tapped; with no listener, selectContact ignores the tap.
	 */
	public void setSelectionListener(ContactSelectListener listener) {
		selectionListener = listener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_contacts, null);

		listView = (ListView) view.findViewById(R.id.listView);
		listView.setOnItemClickListener(new ContactItemClickListener(this));

		EditText searchText = (EditText) view.findViewById(R.id.filterEmailText);
		TextWatcher filterTextWatcher = new FilterTextWatcher(this);
		searchText.addTextChangedListener(filterTextWatcher);

		Dialog dialog = getDialog();
		// getDialog returns null when the fragment is not shown as a dialog, for example when
		// SelectEmailActivity places it in a layout. The title bar is removed only in the dialog
		// case.
		if(dialog != null) dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		// allContacts is EmailContacts' cached list itself. Filtering only reads it and copies
		// entries into visibleContacts, so the shared cache is not changed here.
		allContacts = EmailContacts.getContacts();
		visibleContacts.addAll(allContacts);

		adapter = new ContactAdapter(getActivity(), visibleContacts);
		listView.setAdapter(adapter);

		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	/**
	 * Case-insensitive substring match on name or email. For example, "ann" keeps a contact named
	 * "Joanne". An empty filter restores every contact.
	 */
	void filter(CharSequence s) {
		visibleContacts.clear();
		String filterText = s.toString().toLowerCase();

		if(TextUtils.isEmpty(filterText)) {
			visibleContacts.addAll(allContacts);

		} else {

			for(Contact contact : allContacts) {
				String name = contact.getName();
				String email = contact.getEmail();

				if (name.toLowerCase().contains(filterText) || email.toLowerCase().contains(filterText)) {
					visibleContacts.add(contact);
				}
			}
		}

		adapter.notifyDataSetChanged();
	}

	void selectContact(int position) {
		if (selectionListener != null) {
			Contact contact = visibleContacts.get(position);
			selectionListener.onContactSelected(contact);
		}
	}

}
