/*
 * Turns the products of a parameter response into ProductPrepared objects, and later narrows their
 * bin ranges to the one range that covers a card number. prepareProducts builds one prepared
 * product per input product, in input order. Any per-product setting left null is taken from the
 * general parameters, and each product also gets the bin whose id matches, its own copy of the
 * working keys, the terminal id and its key index data. removeBins reads bins attached this way
 * and rewrites the first product whose range holds the PAN, changing the list in place.
 */
package com.calmeza.dm_sdk.external.model;


import android.util.Log;


import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

/**
 * Holds static functions only and keeps no state, so each call depends only on its arguments and
 * on the objects it changes.
 */
public final class ProductPreparedKt {
    // Settings a product leaves unset are taken from the general parameters.
    public static final List<ProductPrepared> prepareProducts(ParameterResponse.Payload.GeneralParameters generalParameter, List<ParameterResponse.Payload.Bin> bins, List<ParameterResponse.Payload.Product> products, List<ParameterResponse.WorkingKey> workingKeys) {
        // A null product list gives null, not an empty list, so callers must check the result. An
        // empty list gives an empty list without touching generalParameter; otherwise
        // generalParameter must be non-null, because it is read for every product.
        if (products == null) {
            return null;
        }
        ArrayList<ProductPrepared> preparedProducts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(products, 10));
        for (ParameterResponse.Payload.Product product : products) {
            Log.e("prepareProducts", "productUnprepared.id " + product.getId() + "| productUnprepared.requestPin " + product.getRequestPin() + " | generalParameter.requestPin " + generalParameter.getRequestPin());
            long id = product.getId();
            int application = product.getApplication();
            TypeTransaction type = product.getType();
            int minInstallment = product.getMinInstallment();
            int maxInstallment = product.getMaxInstallment();
            long minAmount = product.getMinAmount();
            long maxAmount = product.getMaxAmount();
            long minInstallmentAmount = product.getMinInstallmentAmount();
            long maxInstallmentAmount = product.getMaxInstallmentAmount();
            String label = product.getLabel();
            Boolean ctls = product.getCtls();
            // Every nullable Boolean follows this rule: a non-null product value wins, even false,
            // and only null falls back to the general value. For example, product ctls null with
            // general ctls true gives true, while product ctls false gives false whatever the
            // general value is.
            boolean resolvedCtls = ctls != null ? ctls.booleanValue() : generalParameter.getCtls();
            Boolean chip = product.getChip();
            boolean resolvedChip = chip != null ? chip.booleanValue() : generalParameter.getChip();
            Boolean stripe = product.getStripe();
            boolean resolvedStripe = stripe != null ? stripe.booleanValue() : generalParameter.getStripe();
            Boolean fallbackStripe = product.getFallbackStripe();
            boolean resolvedFallbackStripe = fallbackStripe != null ? fallbackStripe.booleanValue() : generalParameter.getFallbackStripe();
            Boolean fallbackCtls = product.getFallbackCtls();
            boolean resolvedFallbackCtls = fallbackCtls != null ? fallbackCtls.booleanValue() : generalParameter.getFallbackCtls();
            String tagsFirst = product.getTagsFirst();
            if (tagsFirst == null) {
                tagsFirst = generalParameter.getTagsFirst();
            }
            // tagsSecond has no general fallback, so a null here stays null.
            String tagsSecond = product.getTagsSecond();
            String floorLimit = product.getFloorLimit();
            if (floorLimit == null) {
                floorLimit = generalParameter.getFloorLimit();
            }
            String maxTargetPercentage = product.getMaxTargetPercentage();
            // Assigning null again keeps a missing value null, so neither of these two percentages
            // ever comes from the general parameters.
            if (maxTargetPercentage == null) {
                maxTargetPercentage = null;
            }
            String targetPercentage = product.getTargetPercentage();
            if (targetPercentage == null) {
                targetPercentage = null;
            }
            String thresholdValue = product.getThresholdValue();
            if (thresholdValue == null) {
                thresholdValue = generalParameter.getThresholdValue();
            }
            Boolean riskManagement = product.getRiskManagement();
            boolean resolvedRiskManagement = riskManagement != null ? riskManagement.booleanValue() : generalParameter.getRiskManagement();
            Boolean requestPin = product.getRequestPin();
            boolean resolvedRequestPin = requestPin != null ? requestPin.booleanValue() : generalParameter.getRequestPin();
            boolean pinServiceCode = product.getPinServiceCode();
            Boolean requestCvvStripe = product.getRequestCvvStripe();
            boolean resolvedRequestCvvStripe = requestCvvStripe != null ? requestCvvStripe.booleanValue() : generalParameter.getRequestCvvStripe();
            Boolean emptyCvv = product.getEmptyCvv();
            boolean resolvedEmptyCvv = emptyCvv != null ? emptyCvv.booleanValue() : generalParameter.getEmptyCvv();
            Boolean lastDigits = product.getLastDigits();
            boolean resolvedLastDigits = lastDigits != null ? lastDigits.booleanValue() : generalParameter.getLastDigits();
            String internalTags = product.getInternalTags();
            if (internalTags == null) {
                internalTags = generalParameter.getInternalTags();
            }
            TransactionData transactionData = product.getTransactionData();
            ParameterResponse.Payload.Bin bin = null;
            // With a null bin list the prepared product gets a null bin. Otherwise every bin whose
            // id equals the product's binId is collected and the first is kept: with bins of ids
            // 3, 5, 3 and binId 3, the earlier id-3 bin is used. No match also gives null.
            if (bins != null) {
                ArrayList matchingBins = new ArrayList();
                for (Object next : bins) {
                    if (((ParameterResponse.Payload.Bin) next).getId() == product.getBinId()) {
                        matchingBins.add(next);
                    }
                }
                bin = matchingBins.isEmpty() ? null : (ParameterResponse.Payload.Bin) matchingBins.get(0);
            }
            Boolean typed = product.getTyped();
            boolean resolvedTyped = typed != null ? typed.booleanValue() : generalParameter.getTyped();
            Boolean requestCvvTyped = product.getRequestCvvTyped();
            boolean resolvedRequestCvvTyped = requestCvvTyped != null ? requestCvvTyped.booleanValue() : generalParameter.getRequestCvvTyped();
            Boolean allowIssuerInterest = product.getAllowIssuerInterest();
            boolean resolvedAllowIssuerInterest = allowIssuerInterest != null ? allowIssuerInterest.booleanValue() : generalParameter.getAllowIssuerInterest();
            ParameterResponse.EncryptMode encryptMode = product.getEncryptMode();
            if (encryptMode == null) {
                encryptMode = generalParameter.getEncryptMode();
            }
            // Arguments are positional and must match ProductPrepared's constructor order;
            // targetPercentage is passed before maxTargetPercentage, the reverse of the order they
            // are read above.
            ProductPrepared productPrepared = new ProductPrepared(id, Integer.valueOf(application), type, minInstallment, maxInstallment, minAmount, maxAmount, minInstallmentAmount, maxInstallmentAmount, label, resolvedCtls, resolvedChip, resolvedStripe, resolvedFallbackStripe, resolvedFallbackCtls, resolvedRequestPin, pinServiceCode, resolvedRequestCvvStripe, resolvedEmptyCvv, resolvedLastDigits, tagsFirst, tagsSecond, floorLimit, targetPercentage, maxTargetPercentage, thresholdValue, resolvedRiskManagement, internalTags, transactionData, bin, resolvedTyped, resolvedRequestCvvTyped, resolvedAllowIssuerInterest, false, false, encryptMode, product.getBypassPin(), product.getCardBrand(), product.getValidatePan(), 0, 6, null);
            // Each product gets its own new ArrayList of the same key objects, so changing one
            // product's list leaves the caller's list and the other products alone. A null key
            // list leaves the setter uncalled.
            if (workingKeys != null) {
                productPrepared.setWorkingKeys(new ArrayList(workingKeys));
            }
            // The terminal id comes from the general parameters, so every product in one call gets
            // the same value.
            productPrepared.setTid(generalParameter.getTID());
            productPrepared.setIndexKey(product.getIndexKey());
            productPrepared.setIndexKeyData(product.getIndexKeyData());
            Log.e("PREPARED", "Emv second:" + product.getTagsSecond());
            preparedProducts.add(productPrepared);
        }
        return preparedProducts;
    }

    // Narrows the bins of the first product with a range covering the PAN down to that range.
    public static final List<ProductPrepared> removeBins(List<ProductPrepared> list, String pan) {
        // Products whose bins are null or have no ranges are skipped. The list is changed in place
        // and returned, so the result is the caller's own list; when no range matches, nothing
        // changes.
        for (ProductPrepared product : list) {
            ParameterResponse.Payload.Bin bins = product.getBins();
            Collection currentRanges = bins != null ? bins.getRanges() : null;
            if (currentRanges == null || currentRanges.isEmpty()) {
                continue;
            }
            ParameterResponse.Payload.Bin productBins = product.getBins();
            ArrayList<ParameterResponse.Payload.Bin.Range> ranges = productBins.getRanges();
            for (ParameterResponse.Payload.Bin.Range range : ranges) {
                // Bounds and PAN are padded to 19 characters so a string compare acts as a prefix
                // check: initial with 0s, final and PAN with 9s. Range 45 to 45 becomes
                // 4500000000000000000 to 4599999999999999999, and PAN 4512345678901234 becomes
                // 4512345678901234999, which lies between them.
                String initial = StringsKt.padEnd(range.getInitial(), 19, '0');
                String last = StringsKt.padEnd(range.getFinal(), 19, '9');
                String paddedPan = StringsKt.padEnd(pan, 19, '9');
                // Both ends are inclusive, so a PAN equal to a padded bound still matches.
                if (paddedPan.compareTo(initial) >= 0 && paddedPan.compareTo(last) <= 0) {
                    // The product's bins become a fresh Bin on which only the ranges are set,
                    // holding just the matching range.
                    ParameterResponse.Payload.Bin bin = new ParameterResponse.Payload.Bin();
                    bin.setRanges(CollectionsKt.arrayListOf(new ParameterResponse.Payload.Bin.Range[]{range}));
                    product.setBins(bin);
                    // Returning on the first hit means at most one product is narrowed per call;
                    // later ranges and products are not checked.
                    return list;
                }
            }
        }
        return list;
    }
}
