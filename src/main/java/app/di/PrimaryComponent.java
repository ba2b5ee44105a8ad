package app.di;

/**
 * A part of a ComponentAssembly; it holds no fields.
 */
public final class PrimaryComponent {
}
