package sg.raldavan.users.utils.map;

/**
 * The rider map for orders delivered by the partner (the "lala" flag of the rider-location
 * reply): it gets the same extras as MapMainActivity and is that screen.
 */
public class LalaMapActivity extends MapMainActivity {
}
