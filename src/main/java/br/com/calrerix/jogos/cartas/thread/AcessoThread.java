/*
 * Reports the player's last access to the REST service, sending the player id, the game type
 * ordinal, the table id and the seat ordinal. A run does nothing when no player is set or the game
 * type is missing or has ordinal 0. start runs the task once on a shared single-thread executor.
 * iniciar repeats it on this object's own timer, and interromper stops both the timer and the
 * task.
 */
package br.com.calrerix.jogos.cartas.thread;

import br.com.calrerix.jogos.cartas.fachada.JogoFachada;
import br.com.calrerix.jogos.cartas.transmissao.IComunicacao;
import br.com.calrerix.jogos.singleton.JogadorSingleton;
import br.com.calrerix.jogos.ws.ConsumoRestSingleton;
import br.com.calrerix.lib.util.Log;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AcessoThread extends TimerTask implements IComunicacao {

    private final Timer timer = new Timer("Atualizacao Ultimo Acesso");
    /**
     * Shared by all instances, so one-off runs queue behind each other on one worker.
     */
    private static final ExecutorService QUEUE = Executors.newFixedThreadPool(1);

    public AcessoThread() {
    }

    public void start() {
        QUEUE.execute(this);
    }

    @Override
    public void run() {
        Log.gerar("######### Atualizando Ultimo Acesso - Inicio ########");
        try {
            if (JogadorSingleton.getInstancia() == null) {
                return;
            }
            // Ordinal 0 is treated as no game, so only later JogoType constants lead to a report.
            if (JogoFachada.getJogoType() == null || JogoFachada.getJogoType().ordinal() < 1) {
                return;
            }
            ConsumoRestSingleton.getInstancia().atualizaAcesso(JogadorSingleton.getInstancia().getId(), JogoFachada.getJogoType().ordinal(), JogoFachada.getInstancia().getMesaId(), JogoFachada.getInstancia().getCadeiraMesaType().ordinal());
        } catch (Exception ex) {
            Log.gerar(ex);
        } finally {
            Log.gerar("######### Atualizando Ultimo Acesso - Fim ########");
        }
    }

    @Override
    public void iniciar() {
        // First run after 1000 ms, then every 180000 ms (three minutes).
        timer.schedule(this, 1000, 180000);
    }

    @Override
    public void interromper() {
        timer.cancel();
        this.cancel();
    }

}
