/*
 * Asks the REST service every three seconds, on a daemon timer, whether this session has been
 * replaced by another access. If it has, the task stops its own timer and asks the application, on
 * the JavaFX thread, to close. A failed check is logged and tried again on the next tick.
 */
package br.com.calrerix.jogos.cartas.thread;

import br.com.calrerix.jogos.cartas.transmissao.IComunicacao;
import br.com.calrerix.jogos.cartas.view.Aplicacao;
import br.com.calrerix.jogos.ws.ConsumoRestSingleton;
import br.com.calrerix.lib.util.Log;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import javafx.application.Platform;

public class SessaoThread extends TimerTask implements IComunicacao {

    private final Timer timer = new Timer("Verificacao de Sessao", true);

    public SessaoThread() {
    }

    @Override
    public void run() {
        try {
            if (ConsumoRestSingleton.getInstancia().isSessaoSubstituida()) {
                // Stopping comes before the UI call, so the close is requested once and not on
                // every later tick.
                interromper();
                Platform.runLater(() -> Aplicacao.getInstancia().encerrarPorOutroAcesso());
            }
        } catch (IOException ex) {
            Log.gerar(ex);
        }
    }

    @Override
    public void iniciar() {
        int intervalo = 3000;
        timer.schedule(this, intervalo, intervalo);
    }

    @Override
    public void interromper() {
        timer.cancel();
        this.cancel();
    }
}
