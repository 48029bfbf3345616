package androidx.databinding;

/**
 * The per-app component that the data binding runtime hands to binding classes and static binding
 * adapters. It has one getter per class that holds instance binding adapters; the binding classes
 * here use only static adapters, so it declares none.
 */
public interface DataBindingComponent {
}
