/*
 * Builds fifteen fixed text style presets once, when the class is initialized, by copying one
 * default style and overriding five type-scale values for each preset. The static block reads
 * DefaultTextStyleKt.DefaultTextStyle into a local, then calls TextStyleCopy.copy once for each
 * field, passing that base and the matching TypeScaleTokens entries. Other code reads the results
 * straight from the static fields. No call order is needed, because the JVM runs the static block
 * before the first read of any field, and the fields cannot be reassigned afterwards.
 */
package app.style;

import V.DefaultTextStyleKt;
import V.TypeScaleTokens;
import X0.TextStyleCopy;
import androidx.compose.ui.text.TextStyle;

/**
 * The class is declared abstract, so it cannot be instantiated directly, and every member shown is
 * static.
 */
public abstract class Presets {
    /**
     * Each preset field is final and is assigned only in the static block, so it holds the same
     * TextStyle object for the life of the class. Any field added to this list must also get an
     * assignment in that block, or the class will not compile.
     */
    public static final TextStyle bodyLarge;
    public static final TextStyle bodyMedium;
    public static final TextStyle bodySmall;
    /**
     * The display, headline, title, body and label fields each come in Large, Medium and Small.
     * Each field reads the five tokens whose names start with its own group and size;
     * displayLarge, for example, uses DisplayLargeSize through DisplayLargeLineHeight.
     */
    public static final TextStyle displayLarge;
    public static final TextStyle displayMedium;
    public static final TextStyle displaySmall;
    public static final TextStyle headlineLarge;
    public static final TextStyle headlineMedium;
    public static final TextStyle headlineSmall;
    public static final TextStyle labelLarge;
    public static final TextStyle labelMedium;
    public static final TextStyle labelSmall;
    public static final TextStyle titleLarge;
    public static final TextStyle titleMedium;
    public static final TextStyle titleSmall;

    static {
        // Read once so that every preset, kept or not, derives from the same default style.
        TextStyle base = DefaultTextStyleKt.DefaultTextStyle;
        // Each call passes the same base, null and 16645977. Only the five type-scale values of one
        // style change, in the order Size, Weight, Font, Tracking, LineHeight.
        bodyLarge = TextStyleCopy.copy(base, TypeScaleTokens.BodyLargeSize, TypeScaleTokens.BodyLargeWeight, TypeScaleTokens.BodyLargeFont, TypeScaleTokens.BodyLargeTracking, TypeScaleTokens.BodyLargeLineHeight, null, 16645977);
        // This line has the same call shape as bodyLarge but uses the Medium tokens. To add a
        // style, copy a whole line and change only the token prefix, so that the trailing null and
        // 16645977 stay identical to the other calls.
        bodyMedium = TextStyleCopy.copy(base, TypeScaleTokens.BodyMediumSize, TypeScaleTokens.BodyMediumWeight, TypeScaleTokens.BodyMediumFont, TypeScaleTokens.BodyMediumTracking, TypeScaleTokens.BodyMediumLineHeight, null, 16645977);
        bodySmall = TextStyleCopy.copy(base, TypeScaleTokens.BodySmallSize, TypeScaleTokens.BodySmallWeight, TypeScaleTokens.BodySmallFont, TypeScaleTokens.BodySmallTracking, TypeScaleTokens.BodySmallLineHeight, null, 16645977);
        // None of these calls reads another preset; each uses only base and TypeScaleTokens
        // constants. Reordering the assignments therefore does not change which values go into any
        // field.
        displayLarge = TextStyleCopy.copy(base, TypeScaleTokens.DisplayLargeSize, TypeScaleTokens.DisplayLargeWeight, TypeScaleTokens.DisplayLargeFont, TypeScaleTokens.DisplayLargeTracking, TypeScaleTokens.DisplayLargeLineHeight, null, 16645977);
        displayMedium = TextStyleCopy.copy(base, TypeScaleTokens.DisplayMediumSize, TypeScaleTokens.DisplayMediumWeight, TypeScaleTokens.DisplayMediumFont, TypeScaleTokens.DisplayMediumTracking, TypeScaleTokens.DisplayMediumLineHeight, null, 16645977);
        displaySmall = TextStyleCopy.copy(base, TypeScaleTokens.DisplaySmallSize, TypeScaleTokens.DisplaySmallWeight, TypeScaleTokens.DisplaySmallFont, TypeScaleTokens.DisplaySmallTracking, TypeScaleTokens.DisplaySmallLineHeight, null, 16645977);
        // For headlineLarge, HeadlineLargeSize, HeadlineLargeWeight, HeadlineLargeFont,
        // HeadlineLargeTracking and HeadlineLargeLineHeight fill the five override slots. Every
        // other attribute of the result comes from whatever the copy call makes of base and the
        // last two arguments.
        headlineLarge = TextStyleCopy.copy(base, TypeScaleTokens.HeadlineLargeSize, TypeScaleTokens.HeadlineLargeWeight, TypeScaleTokens.HeadlineLargeFont, TypeScaleTokens.HeadlineLargeTracking, TypeScaleTokens.HeadlineLargeLineHeight, null, 16645977);
        headlineMedium = TextStyleCopy.copy(base, TypeScaleTokens.HeadlineMediumSize, TypeScaleTokens.HeadlineMediumWeight, TypeScaleTokens.HeadlineMediumFont, TypeScaleTokens.HeadlineMediumTracking, TypeScaleTokens.HeadlineMediumLineHeight, null, 16645977);
        headlineSmall = TextStyleCopy.copy(base, TypeScaleTokens.HeadlineSmallSize, TypeScaleTokens.HeadlineSmallWeight, TypeScaleTokens.HeadlineSmallFont, TypeScaleTokens.HeadlineSmallTracking, TypeScaleTokens.HeadlineSmallLineHeight, null, 16645977);
        // The label presets fill the same five positional slots with Label tokens. A rename in
        // TypeScaleTokens must be matched here for each of the five names, and a token placed in
        // the wrong slot would be passed to the wrong parameter.
        labelLarge = TextStyleCopy.copy(base, TypeScaleTokens.LabelLargeSize, TypeScaleTokens.LabelLargeWeight, TypeScaleTokens.LabelLargeFont, TypeScaleTokens.LabelLargeTracking, TypeScaleTokens.LabelLargeLineHeight, null, 16645977);
        labelMedium = TextStyleCopy.copy(base, TypeScaleTokens.LabelMediumSize, TypeScaleTokens.LabelMediumWeight, TypeScaleTokens.LabelMediumFont, TypeScaleTokens.LabelMediumTracking, TypeScaleTokens.LabelMediumLineHeight, null, 16645977);
        labelSmall = TextStyleCopy.copy(base, TypeScaleTokens.LabelSmallSize, TypeScaleTokens.LabelSmallWeight, TypeScaleTokens.LabelSmallFont, TypeScaleTokens.LabelSmallTracking, TypeScaleTokens.LabelSmallLineHeight, null, 16645977);
        // If reading any TypeScaleTokens field here throws during that class's own initialization,
        // this static block fails and the class is left uninitialized. The first access then
        // raises ExceptionInInitializerError, and later reads of any preset raise
        // NoClassDefFoundError.
        titleLarge = TextStyleCopy.copy(base, TypeScaleTokens.TitleLargeSize, TypeScaleTokens.TitleLargeWeight, TypeScaleTokens.TitleLargeFont, TypeScaleTokens.TitleLargeTracking, TypeScaleTokens.TitleLargeLineHeight, null, 16645977);
        titleMedium = TextStyleCopy.copy(base, TypeScaleTokens.TitleMediumSize, TypeScaleTokens.TitleMediumWeight, TypeScaleTokens.TitleMediumFont, TypeScaleTokens.TitleMediumTracking, TypeScaleTokens.TitleMediumLineHeight, null, 16645977);
        // This is the last of the kept fields. After this line, every final field declared above
        // has been definitely assigned, which the compiler checks across the whole static block.
        titleSmall = TextStyleCopy.copy(base, TypeScaleTokens.TitleSmallSize, TypeScaleTokens.TitleSmallWeight, TypeScaleTokens.TitleSmallFont, TypeScaleTokens.TitleSmallTracking, TypeScaleTokens.TitleSmallLineHeight, null, 16645977);
        // The following styles are built as well, but their results are not kept.
        TextStyleCopy.copy(base, TypeScaleTokens.BodyLargeEmphasizedSize, TypeScaleTokens.BodyLargeEmphasizedWeight, TypeScaleTokens.BodyLargeEmphasizedFont, TypeScaleTokens.BodyLargeEmphasizedTracking, TypeScaleTokens.BodyLargeEmphasizedLineHeight, null, 16645977);
        TextStyleCopy.copy(base, TypeScaleTokens.BodyMediumEmphasizedSize, TypeScaleTokens.BodyMediumEmphasizedWeight, TypeScaleTokens.BodyMediumEmphasizedFont, TypeScaleTokens.BodyMediumEmphasizedTracking, TypeScaleTokens.BodyMediumEmphasizedLineHeight, null, 16645977);
        TextStyleCopy.copy(base, TypeScaleTokens.BodySmallEmphasizedSize, TypeScaleTokens.BodySmallEmphasizedWeight, TypeScaleTokens.BodySmallEmphasizedFont, TypeScaleTokens.BodySmallEmphasizedTracking, TypeScaleTokens.BodySmallEmphasizedLineHeight, null, 16645977);
        TextStyleCopy.copy(base, TypeScaleTokens.DisplayLargeEmphasizedSize, TypeScaleTokens.DisplayLargeEmphasizedWeight, TypeScaleTokens.DisplayLargeEmphasizedFont, TypeScaleTokens.DisplayLargeEmphasizedTracking, TypeScaleTokens.DisplayLargeEmphasizedLineHeight, null, 16645977);
        TextStyleCopy.copy(base, TypeScaleTokens.DisplayMediumEmphasizedSize, TypeScaleTokens.DisplayMediumEmphasizedWeight, TypeScaleTokens.DisplayMediumEmphasizedFont, TypeScaleTokens.DisplayMediumEmphasizedTracking, TypeScaleTokens.DisplayMediumEmphasizedLineHeight, null, 16645977);
        TextStyleCopy.copy(base, TypeScaleTokens.DisplaySmallEmphasizedSize, TypeScaleTokens.DisplaySmallEmphasizedWeight, TypeScaleTokens.DisplaySmallEmphasizedFont, TypeScaleTokens.DisplaySmallEmphasizedTracking, TypeScaleTokens.DisplaySmallEmphasizedLineHeight, null, 16645977);
        TextStyleCopy.copy(base, TypeScaleTokens.HeadlineLargeEmphasizedSize, TypeScaleTokens.HeadlineLargeEmphasizedWeight, TypeScaleTokens.HeadlineLargeEmphasizedFont, TypeScaleTokens.HeadlineLargeEmphasizedTracking, TypeScaleTokens.HeadlineLargeEmphasizedLineHeight, null, 16645977);
        TextStyleCopy.copy(base, TypeScaleTokens.HeadlineMediumEmphasizedSize, TypeScaleTokens.HeadlineMediumEmphasizedWeight, TypeScaleTokens.HeadlineMediumEmphasizedFont, TypeScaleTokens.HeadlineMediumEmphasizedTracking, TypeScaleTokens.HeadlineMediumEmphasizedLineHeight, null, 16645977);
        TextStyleCopy.copy(base, TypeScaleTokens.HeadlineSmallEmphasizedSize, TypeScaleTokens.HeadlineSmallEmphasizedWeight, TypeScaleTokens.HeadlineSmallEmphasizedFont, TypeScaleTokens.HeadlineSmallEmphasizedTracking, TypeScaleTokens.HeadlineSmallEmphasizedLineHeight, null, 16645977);
        TextStyleCopy.copy(base, TypeScaleTokens.LabelLargeEmphasizedSize, TypeScaleTokens.LabelLargeEmphasizedWeight, TypeScaleTokens.LabelLargeEmphasizedFont, TypeScaleTokens.LabelLargeEmphasizedTracking, TypeScaleTokens.LabelLargeEmphasizedLineHeight, null, 16645977);
        TextStyleCopy.copy(base, TypeScaleTokens.LabelMediumEmphasizedSize, TypeScaleTokens.LabelMediumEmphasizedWeight, TypeScaleTokens.LabelMediumEmphasizedFont, TypeScaleTokens.LabelMediumEmphasizedTracking, TypeScaleTokens.LabelMediumEmphasizedLineHeight, null, 16645977);
        TextStyleCopy.copy(base, TypeScaleTokens.LabelSmallEmphasizedSize, TypeScaleTokens.LabelSmallEmphasizedWeight, TypeScaleTokens.LabelSmallEmphasizedFont, TypeScaleTokens.LabelSmallEmphasizedTracking, TypeScaleTokens.LabelSmallEmphasizedLineHeight, null, 16645977);
        TextStyleCopy.copy(base, TypeScaleTokens.TitleLargeEmphasizedSize, TypeScaleTokens.TitleLargeEmphasizedWeight, TypeScaleTokens.TitleLargeEmphasizedFont, TypeScaleTokens.TitleLargeEmphasizedTracking, TypeScaleTokens.TitleLargeEmphasizedLineHeight, null, 16645977);
        TextStyleCopy.copy(base, TypeScaleTokens.TitleMediumEmphasizedSize, TypeScaleTokens.TitleMediumEmphasizedWeight, TypeScaleTokens.TitleMediumEmphasizedFont, TypeScaleTokens.TitleMediumEmphasizedTracking, TypeScaleTokens.TitleMediumEmphasizedLineHeight, null, 16645977);
        TextStyleCopy.copy(base, TypeScaleTokens.TitleSmallEmphasizedSize, TypeScaleTokens.TitleSmallEmphasizedWeight, TypeScaleTokens.TitleSmallEmphasizedFont, TypeScaleTokens.TitleSmallEmphasizedTracking, TypeScaleTokens.TitleSmallEmphasizedLineHeight, null, 16645977);
    }
}
