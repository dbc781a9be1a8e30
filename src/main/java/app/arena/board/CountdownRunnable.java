/*
 * Each run ticks CountdownTask and counts its seconds down; once at zero it stops the countdown
 * and starts the round.
 */
package app.arena.board;

class CountdownRunnable implements Runnable {
	@Override
	public void run() {
		if (CountdownTask.seconds <= 0) {
			CountdownTask.stop();
			GameRound.startRound();
			return;
		}
		CountdownTask.tick();
		CountdownTask.seconds--;
	}
}
