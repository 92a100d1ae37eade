/*
 * Shared, lazily created entry point for sending. It owns one EnvioTopico and passes iniciar,
 * interromper and enviar through to it. While the topic is disconnected, messages are dropped
 * without notice, and any other send failure is reported to the application.
 */
package br.com.calrerix.jogos.cartas.transmissao;

import br.com.calrerix.jogos.cartas.exception.IniciarException;
import br.com.calrerix.jogos.cartas.exception.InterromperException;
import br.com.calrerix.jogos.cartas.form.ITransmissao;
import br.com.calrerix.jogos.cartas.view.Aplicacao;

public class ProcessamentoEnvio implements IComunicacao {

    /**
     * volatile so the double-checked locking in getInstancia never hands out a partly built
     * object.
     */
    private static volatile ProcessamentoEnvio instancia;

    public static ProcessamentoEnvio getInstancia() {
        if (instancia == null) {
            synchronized (ProcessamentoEnvio.class) {
                if (instancia == null) {
                    instancia = new ProcessamentoEnvio();
                }
            }
        }
        return instancia;
    }

    /**
     * Replaces the shared instance; setting it to null makes the next getInstancia build a new one
     * with a new EnvioTopico.
     */
    public static void setInstancia(ProcessamentoEnvio processamentoEnvio) {
        instancia = processamentoEnvio;
    }

    private final EnvioTopico envioTopico;

    private ProcessamentoEnvio() {
        envioTopico = new EnvioTopico();
    }

    public void enviar(ITransmissao trafegando) {
        if (envioTopico.isDesconectado()) {
            return;
        }
        try {
            envioTopico.enviar(trafegando);
        } catch (Exception ex) {
            Aplicacao.getInstancia().erroComunicacao(ex);
        }
    }

    @Override
    public void iniciar() throws IniciarException {
        envioTopico.iniciar();
    }

    @Override
    public void interromper() throws InterromperException {
        envioTopico.interromper();
    }

}
