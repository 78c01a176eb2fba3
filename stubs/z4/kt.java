// Stand-in for the ads SDK's adapter-creator object passed at start-up: no behaviour.
package z4;

public class kt {
}
