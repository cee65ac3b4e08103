/*
 * Copies a jar entry by entry and, in each .class file, rewrites only the Utf8 constants of the
 * constant pool, replacing the prefixes in NAMES with their new ones. main streams the zip and
 * sends class entries through rename. rename walks the pool tag by tag so it knows how long each
 * constant is, then copies the remainder unchanged. Every other part of a class refers to
 * constants by index, and rename keeps each constant at its index, so nothing past the pool needs
 * touching.
 */
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * What Gradle's jetifier does for a library still built against the old support library:
 * copies a jar, renaming in every class's constant pool the support classes it names to their
 * AndroidX and Material names. Run as: java scripts/Jetify.java in.jar out.jar
 */
public class Jetify {

    /**
     * The rows are applied in this order to every Utf8 constant, so a specific prefix must come
     * before any general prefix it starts with. For example, android/support/v4/view/animation/Foo
     * becomes androidx/interpolator/view/animation/Foo and then no longer matches
     * android/support/v4/view/; with those rows swapped it would end up under
     * androidx/core/view/animation/. Matching is on substrings, so descriptors such as
     * Landroid/support/v4/view/ViewPager; and generic signatures are renamed too, while dotted
     * names are not.
     */
    private static final String[][] NAMES = {
            {"android/support/v4/view/animation/", "androidx/interpolator/view/animation/"},
            {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
            {"android/support/v4/view/", "androidx/core/view/"},
            {"android/support/v4/content/", "androidx/core/content/"},
            {"android/support/v4/graphics/", "androidx/core/graphics/"},
            {"android/support/v4/widget/", "androidx/core/widget/"},
            {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
            {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
            {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
            {"android/support/annotation/", "androidx/annotation/"},
    };

    public static void main(String[] args) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(args[0]));
             ZipOutputStream out = new ZipOutputStream(new FileOutputStream(args[1]))) {
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                byte[] bytes = in.readAllBytes();
                // A new entry carries only the name, so its size and CRC are worked out from the
                // bytes written rather than taken from the input entry, whose values would not fit
                // a rewritten class.
                out.putNextEntry(new ZipEntry(entry.getName()));
                out.write(entry.getName().endsWith(".class") ? rename(bytes) : bytes);
            }
        }
    }

    /** Rewrites the Utf8 entries of the constant pool; the rest of the class is copied as it is. */
    private static byte[] rename(byte[] bytes) throws IOException {
        DataInputStream in = new DataInputStream(new java.io.ByteArrayInputStream(bytes));
        ByteArrayOutputStream buffer = new ByteArrayOutputStream(bytes.length + 256);
        DataOutputStream out = new DataOutputStream(buffer);
        out.writeLong(in.readLong()); // magic, minor and major version
        // Pool entries are numbered 1 to count-1.
        int count = in.readUnsignedShort();
        out.writeShort(count);
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            switch (tag) {
                case 1: // Utf8
                    // readUTF and writeUTF use the same length-prefixed modified UTF-8 that class
                    // files store, so the text round-trips; writeUTF throws if a renamed string
                    // grows past 65535 encoded bytes.
                    String text = in.readUTF();
                    for (String[] name : NAMES) {
                        text = text.replace(name[0], name[1]);
                    }
                    out.writeUTF(text);
                    break;
                case 5: // Long
                case 6: // Double
                    out.writeLong(in.readLong());
                    // A Long or Double takes two pool slots, so the index skips the unused one.
                    i++;
                    break;
                case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18:
                    out.writeInt(in.readInt());
                    break;
                case 15: // MethodHandle
                    out.writeByte(in.readUnsignedByte());
                    out.writeShort(in.readUnsignedShort());
                    break;
                case 7: case 8: case 16: case 19: case 20:
                    out.writeShort(in.readUnsignedShort());
                    break;
                default:
                    throw new IOException("unknown constant pool tag " + tag);
            }
        }
        // Fields, methods and attributes point into the pool by index, and the indices are
        // unchanged, so the remaining bytes stay valid as they are.
        out.write(in.readAllBytes());
        return buffer.toByteArray();
    }
}
