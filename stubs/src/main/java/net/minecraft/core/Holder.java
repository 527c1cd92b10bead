// Stand-in for Minecraft's Holder: a registry entry, known here by its key.
package net.minecraft.core;

import com.mojang.datafixers.util.Either;

import net.minecraft.resources.ResourceKey;

@FunctionalInterface
public interface Holder<T> {
    Either<ResourceKey<T>, T> unwrap();
}
