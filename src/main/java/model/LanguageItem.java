package model;

/** The same item as items.LanguageItem, under the name this package's callers use. */
public class LanguageItem extends items.LanguageItem {
}
