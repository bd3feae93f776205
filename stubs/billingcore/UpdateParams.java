// Stand-in for Google Play Billing's BillingFlowParams.SubscriptionUpdateParams under an invented name (no field is read).
package billingcore;

public class UpdateParams {
}
