/*
 * Linha do chat da sala, já formatada por quem enviou.
 */
package br.com.calrerix.jogos.cartas.form;

import br.com.calrerix.jogos.cartas.transmissao.Transmissao;
import br.com.calrerix.jogos.cartas.type.TransmissaoDadosType;

/**
 * Room chat line; VerificarRecebimento.mostrarChatSala appends it to the room history exactly as
 * received, adding no separator, and it reaches every client of the same game type whatever their
 * table.
 */
public class DialogoSalaForm extends Transmissao {

    private String mensagem = "";

    public String getMensagem() {
        return mensagem;
    }

    public void setMensagem(String mensagem) {
        this.mensagem = mensagem;
    }

    @Override
    public TransmissaoDadosType getEnvioSocketType() {
        return TransmissaoDadosType.CHAT_SALA;
    }
}
