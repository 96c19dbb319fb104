package me.ralsarel.activity.contact;

import java.util.Comparator;

import me.ralsarel.util.RandomColors;

/**
 * Name and email pair. Equality and hashCode use both fields and ignore the random color.
 */
public class Contact implements Comparator<Contact> {
	private String name;
	private String email;
	private String color;

	@Override
	public int compare(Contact lhs, Contact rhs) {
		return compareByName(lhs, rhs);
	}

	public Contact(String name, String email) {
		this.name = name;
		this.email = email;
		// Every instance draws a new random color, so two equal contacts can carry different avatar
		// colors.
		color = RandomColors.randomColor();
	}

	public String getName() {
		return name;
	}

	public String getEmail() {
		return email;
	}


	public String getColor() {
		return color;
	}

	public int compareByName(Contact lhs, Contact rhs) {
		return lhs.getName().compareTo(rhs.getName());
	}

	@Override
	public boolean equals(Object o) {
		boolean equals;

		if (this == o) {
			equals = true;
		} else if (o == null || getClass() != o.getClass()) {
			equals = false;
		} else {
			Contact contact = (Contact) o;

			// Null-safe comparison of email first, then name.
			equals = (email != null ? email.equals(contact.email) : contact.email == null) && (name != null ? name.equals(contact.name) : contact.name == null);
		}

		return equals;
	}

	@Override
	public int hashCode() {
		int result = name != null ? name.hashCode() : 0;
		result = 31 * result + (email != null ? email.hashCode() : 0);
		return result;
	}
}
