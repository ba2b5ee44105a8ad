/*
 * Implements a read-only map over a flat array of alternating keys and values, found through an
 * open-addressing table whose slots store array positions. The table is a byte[], short[] or
 * int[], each with its own empty marker, or null. get answers null keys, single-entry maps and
 * missing tables directly, otherwise hashes with collect.Hashing.smear and probes linearly.
 */
package app.encoders;

public final class HashLookupMap extends ReadOnlyMap {
    public final transient int entryCount;
    /**
     * Its length must be a power of two, because the probe mask is length minus 1.
     */
    public final transient Object hashTable;
    /**
     * Keys sit at even positions, each followed by its value.
     */
    public final transient Object[] keysAndValues;

    public HashLookupMap(int entryCount, Object hashTable, Object[] keysAndValues) {
        this.hashTable = hashTable;
        this.keysAndValues = keysAndValues;
        this.entryCount = entryCount;
    }

    @Override
    public final Object get(Object input) {
        int hash;
        Object result;
        if (input == null) {
            result = null;
        } else {
            Object[] kv;
            // One entry is compared directly against kv[0], skipping the table; a null stored key
            // or value raises NullPointerException via getClass.
            if (this.entryCount == 1) {
                kv = this.keysAndValues;
                Object key = kv[0];
                key.getClass();
                if (key.equals(input)) {
                    result = kv[1];
                    result.getClass();
                } else {
                    result = null;
                }
            } else {
                Object table = this.hashTable;
                // Without a table there is nothing to probe, so the lookup returns null.
                if (table == null) {
                    result = null;
                } else {
                    // Open addressing: each slot holds the index of a key in keysAndValues
                    // (its value follows it); an empty slot ends the probe.
                    Object[] entries;
                    int slot;
                    int index;
                    if (table instanceof byte[]) {
                        byte[] byteTable = (byte[]) table;
                        entries = this.keysAndValues;
                        // Example: length 8 gives mask 7; a smeared hash of 13 starts at slot 5,
                        // and stepping past slot 7 wraps to 0.
                        int mask = byteTable.length - 1;
                        slot = collect.Hashing.smear(input.hashCode());
                        index = slot & mask;

                        while (true) {
                            // Masking with 255 reads the byte as unsigned; 255 marks an empty slot
                            // and ends the probe.
                            hash = byteTable[index] & 255;
                            if (hash == 255) {
                                return null;
                            }

                            if (input.equals(entries[hash])) {
                                // The stored position is even, so XOR 1 gives its value: 4 ^ 1 =
                                // 5.
                                return entries[hash ^ 1];
                            }

                            // The probe stops only on a match or an empty slot, so the table must
                            // keep an empty slot.
                            ++index;
                            index &= mask;
                        }
                    } else if (table instanceof short[]) {
                        short[] shortTable = (short[]) table;
                        entries = this.keysAndValues;
                        int mask = shortTable.length - 1;
                        slot = collect.Hashing.smear(input.hashCode());
                        index = slot & mask;

                        while (true) {
                            // The char cast reads the short as unsigned; 0xFFFF marks an empty
                            // slot.
                            hash = (char) shortTable[index];
                            if (hash == '\uffff') {
                                return null;
                            }

                            if (input.equals(entries[hash])) {
                                return entries[hash ^ 1];
                            }

                            ++index;
                            index &= mask;
                        }
                    } else {
                        int[] intTable = (int[]) table;
                        entries = this.keysAndValues;
                        int mask = intTable.length - 1;
                        slot = collect.Hashing.smear(input.hashCode());
                        index = slot & mask;

                        while (true) {
                            hash = intTable[index];
                            // The int table marks an empty slot with -1.
                            if (hash == -1) {
                                return null;
                            }

                            if (input.equals(entries[hash])) {
                                return entries[hash ^ 1];
                            }

                            ++index;
                            index &= mask;
                        }
                    }
                }
            }
        }

        if (result == null) {
            result = null;
        } else {
            result = result;
        }

        return result;
    }

    @Override
    public final int size() {
        // Returns the count fixed at construction; the map cannot grow or shrink.
        return this.entryCount;
    }
}
