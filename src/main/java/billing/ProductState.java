/*
 * Holds one product's SKU and a mutable purchased flag that BillingManager writes.
 */
package billing;

public class ProductState {
	public final String sku;
	public boolean purchased;

	public ProductState(final String sku) {
		this.sku = sku;
	}

	public boolean isPurchased() {
		return purchased;
	}

}
