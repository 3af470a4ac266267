/*
 * Packs 23 switch branches of orderings into one Comparator. The kind passed to the constructor
 * picks the branch and never changes afterwards. Each compare call switches on kind, casts both
 * arguments to the type that branch expects and derives a sort key from them. A comparator must
 * therefore only be handed elements of its kind's type, or the cast throws ClassCastException.
 * Branches built on Kotlin's compareValues put null keys before non-null ones. Any kind above 21
 * or below 0 falls to the timestamp ordering in default.
 */
package app.banner;

import android.view.View;

import app.checkout2.PaymentMethod2;
import app.checkout2.PaymentMethodType;
import app.core.dispatch.RouterTransaction;

import capsules.CapsulesPagerFragment;

import com.wellarix.domain.banners.NewsPromotionBanner;
import com.wellarix.domain.catalog.Image;
import com.wellarix.domain.customer.Country;
import com.wellarix.domain.models.BelriNorFrequency;
import com.wellarix.domain.order.models.OrderInfo;
import com.wellarix.domain.order.models.OrderInfoProduct;

import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.WeakHashMap;

import k2.l0_2;
import k2.x0_2;

import kotlin.Triple;
import kotlin.comparisons.ComparisonsKt;

import viewmodel.ViewModelCallback;

public final class SortComparator implements Comparator {
    /**
     * Selects the branch of compare; set once in the constructor.
     */
    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object object1, Object object2) {
        switch (kind) {
            case 0:
                // Banners ascend by sort order, and a banner with no sort order sorts ahead of any
                // numbered one.
                Integer sortOrder1 = ((NewsPromotionBanner) object1).getSortOrder();
                return ComparisonsKt.compareValues(sortOrder1, ((NewsPromotionBanner) object2).getSortOrder());
            case 1:
                // Ascends by top edge, so a view higher up comes first: tops 40 and 10 give 30,
                // placing the second view first.
                View view1 = (View) object1;
                View view2 = (View) object2;
                return view1.getTop() - view2.getTop();
            case 2:
                // Delegates the whole decision to compareWith on the first item.
                return ((sorting.SortableItem) object1).compareWith((sorting.SortableItem) object2);
            case 3:
                // Orders by the difference of the two int fields b, smaller values first.
                int itemIndex1 = ((g4.d_2) object1).b;
                return itemIndex1 - ((g4.d_2) object2).b;
            case 4:
                // Natural ordering; the two values must be comparable with each other.
                return ((Comparable) object1).compareTo((Comparable) object2);
            case 5:
                // Images ascend by position, and an image with no position is placed first; kinds
                // 6 and 7 repeat this exact ordering.
                Integer position1 = ((Image) object1).getPosition();
                return ComparisonsKt.compareValues(position1, ((Image) object2).getPosition());
            case 6:
                Integer position6 = ((Image) object1).getPosition();
                return ComparisonsKt.compareValues(position6, ((Image) object2).getPosition());
            case 7:
                Integer position7 = ((Image) object1).getPosition();
                return ComparisonsKt.compareValues(position7, ((Image) object2).getPosition());
            case 8:
                // Ascends by element 0 only; later elements never break a tie, and an empty array
                // throws ArrayIndexOutOfBoundsException.
                int[] values1 = (int[]) object1;
                int head1 = values1[0];
                return head1 - ((int[]) object2)[0];
            case 9:
                return ((Comparable) object1).compareTo(object2);
            case 10:
                // Ascends by each item's key, null keys first.
                Comparable key1 = ((keys.KeyedItem) object1).key;
                return ComparisonsKt.compareValues(key1, ((keys.KeyedItem) object2).key);
            case 11:
                // Ascends by identifier, null identifiers first.
                Integer identifier1 = ((BelriNorFrequency) object1).getIdentifier();
                return ComparisonsKt.compareValues(identifier1, ((BelriNorFrequency) object2).getIdentifier());
            case 12:
                // Lower rank comes first.
                ranking.RankedItem rankedItem1 = (ranking.RankedItem) object1;
                int rank1 = rankedItem1.rank;
                int rank2 = ((ranking.RankedItem) object2).rank;
                return rank1 - rank2;
            case 13:
                // Lower priority value comes first, e.g. priorities 1 and 5 give -4.
                ViewModelCallback callback1 = (ViewModelCallback) object1;
                int priority1 = callback1.priority;
                return priority1 - ((ViewModelCallback) object2).priority;
            case 14:
                // Only an exact 0.0 price counts as free; since compareValues ranks false below
                // true, priced products come before free ones, e.g. 9.5 against 0.0 compares false
                // with true and gives a negative result.
                boolean isFree1 = ((OrderInfoProduct) object1).getPrice() == 0.0F;
                boolean isFree2 = ((OrderInfoProduct) object2).getPrice() == 0.0F;
                return ComparisonsKt.compareValues(isFree1, isFree2);
            case 15:
                int integer1 = ((r3.m) object1).a;
                return integer1 - ((r3.m) object2).a;
            case 16:
                // Four tie-broken steps: an entry whose d is null goes after one whose d is set,
                // then an entry with a true goes first, then larger b first, then smaller c first.
                r3.u_2 task1 = (r3.u_2) object1;
                r3.u_2 task2 = (r3.u_2) object2;
                if ((task1.d == null) != (task2.d == null)) {
                    return task1.d == null ? 1 : -1;
                }
                if (task1.a != task2.a) {
                    return task1.a ? -1 : 1;
                }
                // Reversed operands make b descending: b values 3 and 5 give 2, so the first task
                // sorts after the second.
                int pageSize = task2.b - task1.b;
                if (pageSize != 0) {
                    return pageSize;
                }
                int integer = task1.c - task2.c;
                return integer != 0 ? integer : 0;
            case 17:
                // Descending by stackIndex because the operands are reversed: 2 against 7 gives 5,
                // placing the higher index first.
                int stackIndex1 = ((RouterTransaction) object1).stackIndex;
                return ((RouterTransaction) object2).stackIndex - stackIndex1;
            case 18:
                // Each side's key is the order of the first payment method whose country is
                // identical (==) to Country.Companion.getSharedOrDefault(), looked up again for
                // every element.
                PaymentMethodType methodType1 = (PaymentMethodType) ((Triple) object1).getFirst();
                // Stays null when the Triple's first value is null, its payment method list is
                // null, or no method matches the country, so such entries sort first.
                Integer order1 = null;
                if (methodType1 != null) {
                    PaymentMethod2 match1 = null;
                    Iterable paymentMethods1 = methodType1.paymentMethods;
                    PaymentMethod2 found1 = null;
                    if (paymentMethods1 != null) {
                        Iterator iterator1 = paymentMethods1.iterator();
                        do {
                            if (!iterator1.hasNext()) {
                                break;
                            }
                            Object next = iterator1.next();
                            PaymentMethod2 candidate1 = (PaymentMethod2) next;
                            Country sharedOrDefault = Country.Companion.getSharedOrDefault();
                            if (candidate1.country == sharedOrDefault) {
                                found1 = candidate1;
                                break;
                            }
                        } while (true);
                        match1 = found1;
                    }
                    if (match1 != null) {
                        order1 = match1.order;
                    }
                }
                // Same lookup as for the first element, repeated for the second.
                PaymentMethodType methodType2 = (PaymentMethodType) ((Triple) object2).getFirst();
                Integer order2 = null;
                if (methodType2 != null) {
                    PaymentMethod2 found2 = null;
                    Iterable paymentMethods = methodType2.paymentMethods;
                    PaymentMethod2 match2 = null;
                    if (paymentMethods != null) {
                        Iterator iterator_paymentMethod = paymentMethods.iterator();
                        do {
                            if (!iterator_paymentMethod.hasNext()) {
                                break;
                            }
                            Object next_m = iterator_paymentMethod.next();
                            PaymentMethod2 method2 = (PaymentMethod2) next_m;
                            Country sharedOrDefault = Country.Companion.getSharedOrDefault();
                            if (method2.country == sharedOrDefault) {
                                found2 = method2;
                                break;
                            }
                        } while (true);
                        match2 = found2;
                    }
                    if (match2 != null) {
                        order2 = match2.order;
                    }
                }
                // Ascending by matched order; e.g. orders 2 and 1 give a positive result, so the
                // second entry sorts first.
                return ComparisonsKt.compareValues(order1, order2);
            case 19:
                return ((Comparable) object1).compareTo((Comparable) object2);
            case 20:
                OrderInfo orderInfo1 = (OrderInfo) object1;
                Date createdAt1 = orderInfo1.getCreatedAt();
                // A missing creation date becomes a null time.
                Long time1 = createdAt1 != null ? createdAt1.getTime() : null;
                OrderInfo orderInfo2 = (OrderInfo) object2;
                Date createdAt2 = orderInfo2.getCreatedAt();
                Long time2 = createdAt2 != null ? createdAt2.getTime() : null;
                // Arguments are swapped, so newer orders come first and undated orders last: times
                // 1000 and 2000 compare as 2000 against 1000, and the positive result places the
                // second order first.
                return ComparisonsKt.compareValues(time2, time1);
            case 21:
                View elevatedView1 = (View) object1;
                View elevatedView2 = (View) object2;
                // reading the field makes sure its class is initialized
                WeakHashMap viewMap = x0_2.a;
                // Higher elevation comes first; equal elevations, and any comparison involving
                // NaN, return 0.
                float elevation1 = l0_2.m(elevatedView1);
                float elevation2 = l0_2.m(elevatedView2);
                if (!(elevation1 > elevation2)) {
                    if (elevation1 < elevation2) {
                        return 1;
                    } else {
                        return 0;
                    }
                } else {
                    return -1;
                }
            default:
                // Compares the long timestamps with relational operators and maps the outcome to
                // -1, 0 or 1, so no narrowing to int is needed.
                long timestamp1 = ((timing.TimedEntry) object1).timestamp;
                long timestamp2 = ((timing.TimedEntry) object2).timestamp;
                // reading the field makes sure its class is initialized
                char[] symbols = CapsulesPagerFragment.symbols;
                // Equal timestamps yield 0, and a later first timestamp yields 1.
                if (timestamp1 >= timestamp2) {
                    return timestamp1 == timestamp2 ? 0 : 1;
                }
                return -1;

        }
    }
}
