/*
 * Tarefa agendada que manda um pedaço do chat da mesa pelo tópico.
 */
package br.com.calrerix.jogos.cartas.truco;

import br.com.calrerix.jogos.cartas.form.DialogoMesaForm;
import br.com.calrerix.jogos.cartas.transmissao.ProcessamentoEnvio;

import java.util.TimerTask;

public class TarefaEnvioChat extends TimerTask {

    private DialogoMesaForm envioDialogoMesa;

    public void setEnvioDialogoMesa(DialogoMesaForm envioDialogoMesa) {
        this.envioDialogoMesa = envioDialogoMesa;
    }

    @Override
    public void run() {
        ProcessamentoEnvio.getInstancia().enviar(envioDialogoMesa);
    }
}
