/*
 * Builds a ComponentAssembly from three providers. Each get() asks the first, second and third
 * provider in that order and returns a new assembly, with no caching of its own.
 */
package app.di;

import assembly.ComponentAssembly;

public final class CompositeProvider implements DependencyProvider {
    public final Provider first;
    public final Provider second;
    public final Provider third;

    public CompositeProvider(Provider first, SecondaryComponentProvider second, Provider third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final ComponentAssembly get() {
        PrimaryComponent first = (PrimaryComponent) this.first.get();
        // The constructor only accepts a SecondaryComponentProvider for this slot, so this cast
        // holds for any instance built through it.
        SecondaryComponent second = ((SecondaryComponentProvider) this.second).get();
        TertiaryComponent third = (TertiaryComponent) this.third.get();
        return new ComponentAssembly(first, second, third);
    }
}
