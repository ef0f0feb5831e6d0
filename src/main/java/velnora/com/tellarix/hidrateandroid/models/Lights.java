/*
 * Enumerates light patterns, each tied to a one-byte code, and maps a received code back to its
 * constant with getLightFromByte. Each constant also reports two firmware minimums
 * (availableBootloaderVersion and availableMinorVersion) and two display texts (glowName and
 * information). These four methods all switch on the constant, so a newly added constant gets
 * their default branch until a case is written for it.
 */
package velnora.com.tellarix.hidrateandroid.models;

public enum Lights {
    /**
     * White patterns take consecutive codes from 0x01 to 0x0C, and this declaration order is the
     * order getLightFromByte scans.
     */
    OneShortPulseWhite((byte)0x01),
    OneShortStrobeWhite((byte)0x02),
    OneLongStrobeWhite((byte)0x03),
    ThreePulseWhite((byte)0x04),
    ThreeTwoOneByThreeWhite((byte)0x05),
    ThreeThreeThreeWhite((byte)0x06),
    FivePulseThirtySecondsWhite((byte)0x07),
    FiveStrobeWhite((byte)0x08),
    TenStrobeWhite((byte)0x09),
    OneEveryFifteenWhite((byte)0x0A),
    H2OWhite((byte)0x0B),
    FastStrobeWhite((byte)0x0C),

    /**
     * Each red code is its white counterpart plus 0x14; for example ThreePulseWhite 0x04 becomes
     * ThreePulseRed 0x18.
     */
    OneShortPulseRed((byte)0x15),
    OneShortStrobeRed((byte)0x16),
    OneLongStrobeRed((byte)0x17),
    ThreePulseRed((byte)0x18),
    ThreeTwoOneByThreeRed((byte)0x19),
    ThreeThreeThreeRed((byte)0x1A),
    FivePulseThirtySecondsRed((byte)0x1B),
    FiveStrobeRed((byte)0x1C),
    TenStrobeRed((byte)0x1D),
    OneEveryFifteenRed((byte)0x1E),
    H2ORed((byte)0x1F),
    FastStrobeRed((byte)0x20),

    /**
     * Each combo code is its white counterpart plus 0x28, so FastStrobeWhite 0x0C becomes
     * FastStrobeAll 0x34; the three glow entries below sit outside that run.
     */
    OneShortPulseAll((byte)0x29),
    OneShortStrobeAll((byte)0x2A),
    OneLongStrobeAll((byte)0x2B),
    ThreePulseAll((byte)0x2C),
    /**
     * These glow codes are above 0x7F, so the cast turns them into negative bytes: 0xAC becomes
     * -84, 0xB0 becomes -80 and 0xB4 becomes -76. A lookup must pass the byte form, because
     * getLightFromByte compares bytes, not ints.
     */
    LowGlow((byte)0xAC),
    MediumGlow((byte)0xB0),
    HighGlow((byte)0xB4),
    ThreeTwoOneByThreeAll((byte)0x2D),
    ThreeThreeThreeAll((byte)0x2E),
    FivePulseThirtySecondsAll((byte)0x2F),
    FiveStrobeAll((byte)0x30),
    TenStrobeAll((byte)0x31),
    OneEveryFifteenAll((byte)0x32),
    H2OAll((byte)0x33),
    FastStrobeAll((byte)0x34),

    /**
     * Codes 0x3C to 0x3E have no white or red counterpart, and of these three only
     * FastStrobeAlternating has a display name and a description.
     */
    RedWhiteRedWhite((byte)0x3C),
    FastStrobeAlternating((byte)0x3D),
    FastStrobeAlternatingGroup((byte)0x3E),
    /**
     * Code 0x00 is the only constant whose minor minimum is 1.
     */
    OneShortPulseDefault((byte)0x00)
    ;


    /**
     * Code matched by getLightFromByte using byte equality.
     */
    public byte value;

    Lights(byte value) {
        this.value = value;
    }


    /**
     * Available bootloader versions
     *
     * @return Minimum bootloader version required to see
     */
    public int availableBootloaderVersion() {
        // Only four constants drop to 3, and every other constant needs 6, including the red and
        // combo forms of those same patterns. So FastStrobeRed needs bootloader 6 but minor 9.
        switch (this) {

            case FastStrobeWhite:
            case ThreePulseWhite:
            case OneEveryFifteenWhite:
            case OneShortPulseDefault:
                return 3;

            default:
                return 6;

        }
    }


    /**
     * Available minor versions
     *
     * @return Minimum minor version required to see
     */
    public int availableMinorVersion() {
        // The fast strobe, three pulse and one-every-fifteen patterns need 9 in all three colour
        // groups. The default pulse needs 1, and everything else, FastStrobeAlternating included,
        // falls to 10.
        switch (this) {

            case FastStrobeAll:
            case FastStrobeRed:
            case FastStrobeWhite:

            case ThreePulseAll:
            case ThreePulseRed:
            case ThreePulseWhite:


            case OneEveryFifteenAll:
            case OneEveryFifteenRed:
            case OneEveryFifteenWhite:
                return 9;

            case OneShortPulseDefault:
                return 1;

            default:
                return 10;

        }
    }

    /**
     * Available light glow name
     *
     * @return Light glow name to be displayed
     */
    public String glowName() {
        // The named cases are the same eleven constants that information describes, and every
        // other constant shows "Unknown".
        switch (this) {
            case FastStrobeAll:
                return "Flash: Combo";
            case FastStrobeRed:
                return "Flash: Color";
            case FastStrobeWhite:
                return "Flash: White";
            case FastStrobeAlternating:
                return "Flash: Alternating";
            case ThreePulseAll:
                return "Pulse: Combo";
            case ThreePulseRed:
                return "Pulse: Color";
            case ThreePulseWhite:
                return "Pulse: White";
            case OneEveryFifteenAll:
                return "Extended Pulse: Combo";
            case OneEveryFifteenRed:
                return "Extended Pulse: Color";
            case OneEveryFifteenWhite:
                return "Extended Pulse: White";
            case OneShortPulseDefault:
                return "Single Pulse: White";
            default:
                return "Unknown";
        }
    }

    /**
     * Light information
     *
     * @return Light information to display
     */
    public String information() {
        // A constant without a case gets an empty string here, unlike the "Unknown" that glowName
        // returns.
        switch (this) {
            case FastStrobeAll:
                return "5 colored + white light fast flashes repeated 3 times over 30 seconds";
            case FastStrobeRed:
                return "5 colored light fast flashes repeated 3 times over 30 seconds";
            case FastStrobeWhite:
                return "5 white light fast flashes repeated 3 times over 30 seconds";
            case FastStrobeAlternating:
                return "5 alternating white then colored light fast flashes repeated 3 times over 30 seconds";
            case ThreePulseAll:
                return "3 white + colored light pulses repeated 3 times over 30 seconds";
            case ThreePulseRed:
                return "3 colored light pulses repeated 3 times over 30 seconds";
            case ThreePulseWhite:
                return "3 white light pulses repeated 3 times over 30 seconds";
            case OneEveryFifteenAll:
                return "Slow white + colored light pulses every 30 seconds over 3 minutes";
            case OneEveryFifteenRed:
                return "Slow colored light pulses every 30 seconds over 3 minutes";
            case OneEveryFifteenWhite:
                return "Slow white light pulses every 30 seconds over 3 minutes";
            case OneShortPulseDefault:
                return "1 white light pulse";
            default:
                return "";
        }
    }


    /**
     * Get the light from the byte value
     *
     * @param value byte value
     * @return The light associated with the value
     */
    public static Lights getLightFromByte(byte value) {
        // Scans the constants in declaration order and returns the first whose code equals the
        // byte. All codes are distinct, so at most one can match; for example, (byte)0x1F gives
        // H2ORed.
        Lights[] lights = Lights.values();
        for (Lights light : lights) {
            if (light.value == value) {
                return light;
            }
        }

        // An unmatched byte such as 0x0D yields FastStrobeAll, so the result is never null.
        return Lights.FastStrobeAll; // Default when no light matches
    }

}
