/*
 * Copies a jar entry by entry and rewrites the class files in it, so that references under one
 * package prefix point to the same names with that prefix shortened. Other entries are copied byte
 * for byte. For each class, a ClassReader walks the bytes through ASM's ClassRemapper, which asks
 * the Remapper for every internal name it meets. The ClassWriter's output then replaces the
 * entry's data.
 */
import java.io.FileOutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

/**
 * Build step: the Kotlin Android Extensions plugin jar is built for kotlin-compiler-embeddable, whose
 * IntelliJ classes sit under org/jetbrains/kotlin/com/intellij/; kotlin-maven-plugin runs
 * kotlin-compiler, where they sit under com/intellij/. Copies the jar (args: in, out) with that prefix
 * rewritten.
 */
public class Remap {
    private static final String SHADED = "org/jetbrains/kotlin/com/intellij/";

    public static void main(String[] args) throws Exception {
        Remapper remapper = new Remapper() {
            @Override
            public String map(String name) {
                // Only the leading 21 characters are cut, so a name made of SHADED followed by
                // psi/X comes back as com/intellij/psi/X. A name that does not start with SHADED
                // comes back unchanged, even when it starts with that outer 21-character part.
                return name.startsWith(SHADED) ? name.substring("org/jetbrains/kotlin/".length()) : name;
            }
        };
        try (ZipFile in = new ZipFile(args[0]);
             ZipOutputStream out = new ZipOutputStream(new FileOutputStream(args[1]))) {
            for (Enumeration<? extends ZipEntry> e = in.entries(); e.hasMoreElements(); ) {
                ZipEntry entry = e.nextElement();
                byte[] data = in.getInputStream(entry).readAllBytes();
                if (entry.getName().endsWith(".class")) {
                    // Flags 0 means nothing is recomputed. The reader's frames and max values are
                    // copied as they are, which fits because remapping changes names and not the
                    // shape of the bytecode.
                    ClassWriter writer = new ClassWriter(0);
                    new ClassReader(data).accept(new ClassRemapper(writer, remapper), 0);
                    data = writer.toByteArray();
                }
                // The new ZipEntry carries only the name, so ZipOutputStream works out sizes and
                // CRC itself. That matters because a rewritten class usually changes length.
                out.putNextEntry(new ZipEntry(entry.getName()));
                out.write(data);
            }
        }
    }
}
