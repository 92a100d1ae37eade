/*
 * Polls game state on a background worker and hands UI work to the JavaFX thread. While executar
 * is true, it asks the open truco or cacheta table view to process its task whenever a table id is
 * set. It refreshes the room view once after processarSala is raised, then sleeps for the current
 * andamento type's time, or 1000 ms when there is none. iniciar sets the flag and queues the loop;
 * interromper only clears it, so the loop ends after its current sleep.
 */
package br.com.calrerix.jogos.cartas.thread;

import br.com.calrerix.jogos.cartas.fachada.JogoFachada;
import br.com.calrerix.jogos.cartas.transmissao.IComunicacao;
import br.com.calrerix.jogos.cartas.type.JogoType;
import br.com.calrerix.jogos.cartas.view.Aplicacao;
import br.com.calrerix.lib.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javafx.application.Platform;

public class BackGroundThread implements Runnable, IComunicacao {

    /**
     * With a single worker, a second start waits behind a running loop and begins only once that
     * loop ends.
     */
    private static final ExecutorService QUEUE = Executors.newFixedThreadPool(1);

    private volatile boolean executar = true;

    /**
     * Set elsewhere to ask for one room refresh. It is cleared only once the room view exists, so
     * the request stays pending until then.
     */
    public static volatile boolean processarSala = false;

    @Override
    public void iniciar() {
        executar = true;
        start();
    }

    @Override
    public void interromper() {
        executar = false;
    }

    public void start() {
        QUEUE.execute(this);
    }

    @Override
    public void run() {
        while (executar) {
            try {

                if (JogoFachada.getInstancia() != null && JogoFachada.getInstancia().getMesaId() != 0) {
                    // TRUCO and TRUCO_MINEIRO share the truco table view. View calls go through
                    // Platform.runLater because JavaFX nodes must be touched on the application
                    // thread.
                    if (((JogoFachada.getJogoType() == JogoType.TRUCO) || (JogoFachada.getJogoType() == JogoType.TRUCO_MINEIRO)) && (Aplicacao.getInstancia().getMesaTrucoView() != null)) {
                        Platform.runLater(() -> Aplicacao.getInstancia().getMesaTrucoView().processarTarefaMesa());
                    } else {
                        if ((JogoFachada.getJogoType() == JogoType.CACHETA) && (Aplicacao.getInstancia().getMesaCachetaView() != null)) {
                            Platform.runLater(() -> Aplicacao.getInstancia().getMesaCachetaView().processarTarefaMesa());
                        }
                    }
                }
                if (processarSala) {
                    if (Aplicacao.getInstancia().getSala4MesaView() != null) {
                        processarSala = false;
                        Platform.runLater(() -> Aplicacao.getInstancia().getSala4MesaView().atualizarMesas());
                    }
                }
                if (JogoFachada.getInstancia() != null && JogoFachada.getInstancia().getAndamentoType() != null) {
                    Thread.sleep(JogoFachada.getInstancia().getAndamentoType().getTempoMiliSegundos());
                } else {
                    Thread.sleep(1000);
                }
            } catch (InterruptedException ex) {
                Log.gerar(ex);
            }
        }
    }
}
