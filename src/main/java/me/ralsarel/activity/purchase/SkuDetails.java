/*
 * Holds one product description from the billing service's detail list, parsed from its JSON
 * string, and compares instances by all six fields. SkuDetailsTask builds one per returned string
 * and reads only the id and price.
 */
package me.ralsarel.activity.purchase;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    private String productId;
    private String price;
    private String type;
    private String title;
    private String description;
    private String priceCurrencyCode;

    /**
     * Malformed JSON throws JSONException to the caller. A missing key becomes an empty string
     * through optString, so fields set here are never null.
     */
    public SkuDetails(String responseString) throws JSONException {
        JSONObject obj = new JSONObject(responseString);

        productId = obj.optString("productId");
        type = obj.optString("type");
        price = obj.optString("price");
        title = obj.optString("title");
        priceCurrencyCode = obj.optString("price_currency_code");
        description = obj.optString("description");
    }

    public String getProductId() {
        return productId;
    }

    public String getPrice() {
        return price;
    }

    public String getPriceCurrencyCode() {
        return priceCurrencyCode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SkuDetails)) return false;

        SkuDetails that = (SkuDetails) o;

        // Two details are equal only when every field matches, including description and title,
        // which have no getters.
        if (priceCurrencyCode != null ? !priceCurrencyCode.equals(that.priceCurrencyCode) : that.priceCurrencyCode != null)
            return false;
        if (description != null ? !description.equals(that.description) : that.description != null)
            return false;
        if (price != null ? !price.equals(that.price) : that.price != null) return false;
        if (productId != null ? !productId.equals(that.productId) : that.productId != null)
            return false;
        if (title != null ? !title.equals(that.title) : that.title != null) return false;
        if (type != null ? !type.equals(that.type) : that.type != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields as equals, so equal instances hash alike. Each step
        // multiplies the running value by 31 and adds the next field's hash: productId hash 1 and
        // type hash 2 give 1 * 31 + 2 = 33 before price is added.
        int result = productId != null ? productId.hashCode() : 0;
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (price != null ? price.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (priceCurrencyCode != null ? priceCurrencyCode.hashCode() : 0);
        return result;
    }
}
